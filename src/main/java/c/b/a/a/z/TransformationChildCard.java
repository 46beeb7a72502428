/*
 * Adds nothing to CircularRevealCardView except the two-argument constructor that XML inflation
 * calls.
 */
package c.b.a.a.z;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class TransformationChildCard extends CircularRevealCardView {

  public TransformationChildCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
