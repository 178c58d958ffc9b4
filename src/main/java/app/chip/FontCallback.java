/*
 * Acts as a typeface-load callback whose target and behaviour depend on kind. Kind 0 targets a
 * Chip and refreshes its text, layout and drawing once a font arrives. Any other kind targets an
 * i_2: it sets the flag d and notifies the h_2 obtained from e. For kind 0 a failed load does
 * nothing. For the other kinds, failure is handled like a non-deferred load.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.h_2;
import com.google.android.material.internal.i_2;

import font.StringUtils;

public final class FontCallback extends StringUtils {

   public final Object target;
   public final int kind;

   public FontCallback(Object target, int kind) {
      super(0);
      this.target = target;
      this.kind = kind;
   }

   private final void discardState(int i) {}

   @Override
   public final void onTypefaceLoaded(Typeface typeface, boolean isDeferred) {
      switch (this.kind) {
         case 0:
            Chip view = (Chip) this.target;
            CountConfirmListener drawable = view.g;
            // Uses the drawable's text when shouldDrawText is set, otherwise re-applies the chip's
            // current text.
            view.setText(drawable.shouldDrawText ? drawable.text : view.getText());
            view.requestLayout();
            view.invalidate();
            return;
         default:
            // Deferred loads leave i_2 targets untouched.
            if (!isDeferred) {
               i_2 view2 = (i_2) this.target;
               view2.d = true;
               // e.get() may yield null, in which case no listener is notified.
               h_2 listener = (h_2) view2.e.get();
               if (listener != null) {
                  listener.a();
               }
            }
            return;
      }
   }

   @Override
   public final void onTypefaceFailed(int typefaceId) {
      switch (this.kind) {
         case 0:
            break;
         default:
            i_2 view = (i_2) this.target;
            view.d = true;
            h_2 listener = (h_2) view.e.get();
            if (listener != null) {
               listener.a();
            }
            break;
      }
   }

}
