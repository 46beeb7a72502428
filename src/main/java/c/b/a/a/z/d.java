package c.b.a.a.z;

import android.content.Context;
import android.util.AttributeSet;

public class d extends com.google.android.material.circularreveal.cardview.CircularRevealCardView {

  public d(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
