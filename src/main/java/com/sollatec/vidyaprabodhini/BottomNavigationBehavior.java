/*
 * Hides and shows a BottomNavigationView inside a CoordinatorLayout as nested content scrolls.
 * onStartNestedScroll accepts only vertical scrolls. Each onNestedPreScroll then passes the scroll
 * delta to slideNavigation, which animates the bar down by its own height or back to zero offset.
 * layoutDependsOn marks any FrameLayout sibling as a dependency.
 */
package com.sollatec.vidyaprabodhini;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Custom behavior so that the bottom navigation slides out while the content scrolls down
 * and slides back in when the content scrolls up.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior {

    /**
     * The sign of dy picks the direction. A positive dy, e.g. 12, animates translationY to
     * getHeight(), e.g. 56, moving the bar fully below where it was laid out. A negative dy
     * animates it back to 0. A dy of 0 leaves any running animation untouched.
     */
    public void slideNavigation(BottomNavigationView navigationView, int dy) {
        if (dy < 0) {
            navigationView.animate().translationY(0);
        } else if (dy > 0) {
            navigationView.animate().translationY(navigationView.getHeight());
        }
    }

    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // The cast assumes the behavior is attached only to a BottomNavigationView; any other
        // child type throws ClassCastException. Nothing is written to consumed, so the scrolling
        // view still receives the whole delta.
        slideNavigation((BottomNavigationView) child, dy);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isFrameDependency(dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        return isVerticalScroll(axes);
    }

    /**
     * Nested scrolls are only accepted on the vertical scroll axis.
     *
     * @param axes the scroll axes of the nested scroll
     */
    public boolean isVerticalScroll(int axes) {
        // This is an equality test, not a bit test, so a scroll that reports both axes at once is
        // rejected.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }

    /**
     * Only a {@link FrameLayout} counts as a dependency.
     */
    public boolean isFrameDependency(View dependency) {
        return dependency instanceof FrameLayout;
    }
}
