/*
 * Checks the home screen under Robolectric: the greeting and night mode it applies at start, and
 * the drawer, opened by the bottom bar's menu item and closed by a drawer item or by Back. It also
 * checks the behavior that slides the bottom bar away on vertical nested scrolls. settle pumps the
 * drawer, because its open and close animation only moves forward when computeScroll runs and time
 * passes.
 */
package com.sollatec.vidyaprabodhini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sixty rounds of 20 ms, 1.2 s in all, give the drawer's drag animation time to finish.
     * Calling computeScroll by hand takes the place of the frame draws that would drive it on a
     * device.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static int nightBits(MainActivity activity) {
        // Keeps only the night bits of uiMode, dropping the other mode flags.
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void homeGreetsInNightModeAndMenuOpensTheDrawerThatAnItemCloses() {
        RuntimeEnvironment.getApplication().getSharedPreferences("vidyaprabodhini", 0).edit()
                .putString("name", "Asha").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no dark-mode preference saved, the screen starts in night mode; the next test shows
        // that a saved false turns it off.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightBits(activity));
        assertNotNull(activity.getSupportActionBar());
        // The greeting is "Hello " followed by the saved name.
        assertEquals("Hello Asha", activity.greetingText.getText().toString());
        assertEquals(R.id.navigationHome, activity.bottomNav.getSelectedItemId());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Selecting the bottom bar's menu item opens the start drawer.
        activity.bottomNav.setSelectedItemId(R.id.navigationMenu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Picking the search item in the drawer closes it.
        navigation.getMenu().performIdentifierAction(R.id.navigationSearch, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void nightModeStaysOffWhenThePreferenceSaysSo() {
        // The default night mode is static in AppCompatDelegate and could be left set by an
        // earlier test in this JVM, so it is reset first.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The dark-mode flag is read from its own preferences file, separate from
        // "vidyaprabodhini".
        RuntimeEnvironment.getApplication().getSharedPreferences("education-dark-mode", 0).edit()
                .putBoolean("IsNightMode", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightBits(activity));
    }

    @Test
    public void backClosesAnOpenDrawerAndOtherwiseLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        // The first Back only closes the open drawer and keeps the activity; the second, with the
        // drawer shut, finishes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomNavigationSlidesWithVerticalScrollsOnlyAndDependsOnFrameLayouts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CoordinatorLayout coordinator = (CoordinatorLayout) activity.bottomNav.getParent();
        View content = coordinator.getChildAt(0);
        View list = activity.findViewById(R.id.recyclerView);
        // The behavior must accept the vertical scroll started by the list, or it would not get
        // the pre-scroll calls below.
        assertTrue(coordinator.onStartNestedScroll(content, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // Hiding moves the bar down by exactly its height, so the bar must already be laid out
        // with a height.
        assertTrue(activity.bottomNav.getHeight() > 0);
        // Scrolling down 30 px slides the bar to translationY equal to its height, and scrolling
        // back up 30 px returns it to 0. The one-second idle lets each slide finish.
        for (int dy : new int[] {30, -30}) {
            coordinator.onNestedPreScroll(list, 0, dy, new int[2], ViewCompat.TYPE_TOUCH);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(dy > 0 ? activity.bottomNav.getHeight() : 0f, activity.bottomNav.getTranslationY(), 0.01f);
        }

        // The behavior refuses a horizontal scroll, so CoordinatorLayout sends it no pre-scroll
        // and the bar stays at 0.
        assertFalse(coordinator.onStartNestedScroll(content, list, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH));
        coordinator.onNestedPreScroll(list, 0, 30, new int[2], ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, activity.bottomNav.getTranslationY(), 0.01f);

        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) activity.bottomNav.getLayoutParams()).getBehavior();
        // The behavior reports a dependency on a plain FrameLayout but not on the coordinator's
        // first child.
        assertTrue(behavior.layoutDependsOn(coordinator, activity.bottomNav, new FrameLayout(activity)));
        assertFalse(behavior.layoutDependsOn(coordinator, activity.bottomNav, content));
    }
}
