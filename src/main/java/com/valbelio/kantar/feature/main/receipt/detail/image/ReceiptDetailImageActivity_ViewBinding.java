/*
 * Binds the activity's toolbar from the source view on construction. It fails if R.id.toolbar is
 * missing or is not a Toolbar. unbind clears the field and the stored target.
 */
package com.valbelio.kantar.feature.main.receipt.detail.image;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptDetailImageActivity_ViewBinding implements Unbinder {
   public ReceiptDetailImageActivity target;

   public ReceiptDetailImageActivity_ViewBinding(ReceiptDetailImageActivity target, View source) {
      this.target = target;
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
   }

   @Override
   public final void unbind() {
      ReceiptDetailImageActivity target = this.target;
      // A null target means unbind has already run, so a second call throws instead of clearing
      // again.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mToolbar = null;
      }
   }
}
