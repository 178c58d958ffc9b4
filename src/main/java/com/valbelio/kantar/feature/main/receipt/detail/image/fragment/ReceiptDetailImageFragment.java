/*
 * Shows one receipt image full size. It starts the loading animation, then has Glide load the URL
 * from the fragment arguments into the image view with disk caching off. ImageLoadListener stops
 * and hides the animation when the load ends. With no URL, it shows a toast instead. Each resume
 * turns the home-as-up arrow back on.
 */
package com.valbelio.kantar.feature.main.receipt.detail.image.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;


import com.bumptech.glide.util.Preconditions;

public class ReceiptDetailImageFragment extends BaseFragment {
   /**
    * The hosting activity reads this index; it holds 0.
    */
   public static final int DEFAULT_INDEX = 0;
   @BindView(R.id.image_loading)
   ImageView mImageLoadingIndicator;
   @BindView(R.id.image)
   ImageView mImageView;

   /**
    * The framework uses this no-argument constructor when it recreates the fragment after a
    * restore.
    */
   public ReceiptDetailImageFragment() {
   }

   @Override
   public final int getFragmentViewId() {
      return R.layout.fragment_receipt_detail_image;
   }

   @Override
   public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
      String imageUrl = this.getArguments().getString("com.shoppix.image_url", (String)null);
      if(imageUrl != null) {
         ((AnimationDrawable)this.mImageLoadingIndicator.getDrawable()).start();
         Context activity = this.getActivity();
         // A load needs an attached fragment. Throws with this message when getActivity() is null.
         // The load is the fragment's: it ends with the fragment, before the listener could find
         // its views unbound.
         Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
         ((RequestBuilder)Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new ImageLoadListener(this)).into(this.mImageView);
      } else {
         // Duration 0 is Toast.LENGTH_SHORT. The indicator stays as the layout left it, since no
         // load runs.
         Toast.makeText(this.getActivity(), "Image url is null", 0).show();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      this.showHomeAsUp();
   }

   /**
    * The int is ignored; this builds the same fragment as the no-argument constructor.
    */
   public ReceiptDetailImageFragment(int i) {
   }
}
