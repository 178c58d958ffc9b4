/*
 * Margin layout params with no state of their own; each constructor passes straight to
 * ViewGroup.MarginLayoutParams, copying params, reading XML attributes, or taking width and
 * height.
 */
package app.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipLayoutParams extends ViewGroup.MarginLayoutParams {

   public ChipLayoutParams(ViewGroup.LayoutParams layoutParams) {
      super(layoutParams);
   }

   public ChipLayoutParams(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public ChipLayoutParams(int width, int height) {
      super(width, height);
   }

}
