package c.b.a.a.z;

import android.content.Context;
import android.util.AttributeSet;

public class e extends com.google.android.material.circularreveal.CircularRevealFrameLayout {

  public e(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
