/*
 * Drives both reveal listeners with a real ValueAnimator under Robolectric. While the animator
 * runs, the overlay must be set and the radius must stay at its initial 10. After the run the
 * overlay must be gone and the radius must read as the farthest-corner distance.
 */
package c.b.a.a.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevealListenersTest {

    @Test
    public void overlayShowsWhileTheRevealRunsAndTheRadiusWidensAtItsEnd() {
        TransformationChildLayout reveal = new TransformationChildLayout(RuntimeEnvironment.getApplication(), null);
        // The view needs bounds so that an unlimited radius can be reported as a distance: a
        // 100x100 view with its centre at (50,50) gives hypot(50,50), about 70.71.
        reveal.layout(0, 0, 100, 100);
        reveal.setRevealInfo(new CircularRevealWidget.RevealInfo(50, 50, 10));
        ColorDrawable overlay = new ColorDrawable(Color.RED);
        FabTransformationSheetBehavior behavior = new FabTransformationSheetBehavior();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new RevealOverlayListener(behavior, reveal, overlay));
        animator.addListener(new RevealRadiusListener(behavior, reveal));

        // With no start delay, start() notifies the start listeners at once, so the overlay is
        // already set when the next line checks it.
        animator.start();
        assertSame(overlay, reveal.getCircularRevealOverlayDrawable());
        assertEquals(10f, reveal.getRevealInfo().radius, 0.01f);
        // end() jumps to the final value and calls the end listeners synchronously, so both
        // listeners have run before the asserts.
        animator.end();
        assertNull(reveal.getCircularRevealOverlayDrawable());
        assertEquals((float) Math.hypot(50, 50), reveal.getRevealInfo().radius, 0.01f);
    }
}
