/*
 * Ties a drawable to one run of an animator: onAnimationStart puts it on the circular-reveal view
 * as its overlay, and onAnimationEnd removes it by setting null. The behavior argument is accepted
 * but never stored, so only the view and the drawable matter.
 */
package c.b.a.a.z;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

/** A listener that sets the overlay drawable on the reveal view while the animation runs. */
public class RevealOverlayListener extends AnimatorListenerAdapter {

  public final CircularRevealWidget a;
  public final Drawable b;

  public RevealOverlayListener(FabTransformationBehavior behavior, CircularRevealWidget revealView, Drawable overlayDrawable) {
    this.a = revealView;
    this.b = overlayDrawable;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    a.setCircularRevealOverlayDrawable(b);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Animator also calls end listeners after a cancel, so the overlay is removed however the run
    // stops.
    a.setCircularRevealOverlayDrawable(null);
  }
}
