/*
 * Binds the fragment's image view and loading indicator from the inflated view. Each lookup fails
 * if the id is missing or the view is not an ImageView. unbind clears both fields and drops the
 * target.
 */
package com.valbelio.kantar.feature.main.receipt.detail.image.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptDetailImageFragment_ViewBinding implements Unbinder {
   public ReceiptDetailImageFragment target;

   public ReceiptDetailImageFragment_ViewBinding(ReceiptDetailImageFragment target, View source) {
      this.target = target;
      // Both ids must exist in the inflated layout.
      target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
      target.mImageLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mImageLoadingIndicator'", ImageView.class);
   }

   @Override
   public final void unbind() {
      ReceiptDetailImageFragment target = this.target;
      // A null target means the bindings were already cleared, so a repeated unbind throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mImageView = null;
         target.mImageLoadingIndicator = null;
      }
   }
}
