package com.valbelio.kantar.feature.main.receipt.detail.image.fragment;

import android.view.View;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Stops and hides the loading animation once the image load ends, whether it failed or succeeded.
public final class ImageLoadListener implements RequestListener {
   public final ReceiptDetailImageFragment fragment;

   public ImageLoadListener(ReceiptDetailImageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      // Both callbacks assume the fragment's views are still bound. After unbind, the indicator
      // field is null.
      ReceiptDetailImageFragment fragment = this.fragment;
      ((AnimationDrawable)fragment.mImageLoadingIndicator.getDrawable()).stop();
      // The indicator is hidden the same way whether the load failed or succeeded.
      fragment.mImageLoadingIndicator.setVisibility(View.GONE);
      // false lets Glide go on with its own handling.
      return false;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      ReceiptDetailImageFragment fragment = this.fragment;
      ((AnimationDrawable)fragment.mImageLoadingIndicator.getDrawable()).stop();
      fragment.mImageLoadingIndicator.setVisibility(View.GONE);
      // false lets Glide go on with its own handling.
      return false;
   }
}
