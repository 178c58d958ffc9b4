package com.valbelio.kantar.feature.main.receipt.detail.image.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import callback.ResultCallback;

// Stops and hides the loading animation once the image load ends, whether it failed or succeeded.
public final class ImageLoadListener implements ResultCallback {
   public final ReceiptDetailImageFragment fragment;

   public ImageLoadListener(ReceiptDetailImageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoadFailed() {
      // Both callbacks assume the fragment's views are still bound. After unbind, the indicator
      // field is null.
      ReceiptDetailImageFragment fragment = this.fragment;
      ((AnimationDrawable)fragment.mImageLoadingIndicator.getDrawable()).stop();
      // 8 is View.GONE. The indicator is hidden the same way whether the load failed or succeeded.
      fragment.mImageLoadingIndicator.setVisibility(8);
   }

   @Override
   public final void onResourceReady(Object resource) {
      Drawable drawable = (Drawable)resource;
      ReceiptDetailImageFragment fragment = this.fragment;
      ((AnimationDrawable)fragment.mImageLoadingIndicator.getDrawable()).stop();
      fragment.mImageLoadingIndicator.setVisibility(8);
   }
}
