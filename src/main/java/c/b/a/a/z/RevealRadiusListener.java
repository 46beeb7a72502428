/*
 * When the animator finishes, sets the reveal view's radius to Float.MAX_VALUE, which the widget
 * then reports as the distance to its farthest corner. The behavior argument is ignored.
 */
package c.b.a.a.z;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

/** A listener that widens the reveal radius to the maximum when the reveal animation is finished. */
public class RevealRadiusListener extends AnimatorListenerAdapter {

  public final CircularRevealWidget a;

  public RevealRadiusListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
    this.a = revealView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    CircularRevealWidget.RevealInfo revealInfo = a.getRevealInfo();
    revealInfo.radius = Float.MAX_VALUE;
    // Writing the info back through setRevealInfo is what makes the view take the new radius.
    a.setRevealInfo(revealInfo);
  }
}
