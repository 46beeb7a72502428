package c.b.a.a.z;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/** A listener that widens the reveal radius to the maximum when the reveal animation is finished. */
public class c_2 extends AnimatorListenerAdapter {

  public final com.google.android.material.circularreveal.CircularRevealWidget a;

  public c_2(FabTransformationBehavior behavior, com.google.android.material.circularreveal.CircularRevealWidget revealView) {
    this.a = revealView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo revealInfo = a.getRevealInfo();
    revealInfo.radius = Float.MAX_VALUE;
    a.setRevealInfo(revealInfo);
  }
}
