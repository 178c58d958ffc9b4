/*
 * Supplies a chip's view outline by delegating to the chip's drawable g.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      this.chip = chip;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      CountConfirmListener drawable = chip.g;
      if (drawable != null) {
         drawable.getOutline(outline);
      } else {
         // With no drawable the outline is made fully transparent, so it casts no visible shadow.
         outline.setAlpha(0.0f);
      }
   }

}
