package com.sollatec.vidyaprabodhini;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {
    @Test
    public void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(a.submitButton);
    }

    @Test
    public void login1() {
        LoginActivity1 a = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        assertNotNull(a.submitButton);
    }

    @Test
    public void main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a.greetingText);
    }
}
