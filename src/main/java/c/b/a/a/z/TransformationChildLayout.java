/*
 * Adds nothing to CircularRevealFrameLayout except the two-argument constructor that layout
 * inflation calls.
 */
package c.b.a.a.z;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

public class TransformationChildLayout extends CircularRevealFrameLayout {

  public TransformationChildLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
