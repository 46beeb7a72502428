package c.b.a.a.z;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/** A listener that widens the reveal radius to the maximum when the reveal animation is finished. */
public class c_2 extends AnimatorListenerAdapter {

  public final c.b.a.a.q.d a;

  public c_2(FabTransformationBehavior behavior, c.b.a.a.q.d revealView) {
    this.a = revealView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    c.b.a.a.q.d.e revealInfo = a.getRevealInfo();
    revealInfo.c = Float.MAX_VALUE;
    a.setRevealInfo(revealInfo);
  }
}
