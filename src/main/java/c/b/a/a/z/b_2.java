package c.b.a.a.z;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

/** A listener that sets the overlay drawable on the reveal view while the animation runs. */
public class b_2 extends AnimatorListenerAdapter {

  public final com.google.android.material.circularreveal.CircularRevealWidget a;
  public final Drawable b;

  public b_2(FabTransformationBehavior behavior, com.google.android.material.circularreveal.CircularRevealWidget revealView, Drawable overlayDrawable) {
    this.a = revealView;
    this.b = overlayDrawable;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    a.setCircularRevealOverlayDrawable(b);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    a.setCircularRevealOverlayDrawable(null);
  }
}
