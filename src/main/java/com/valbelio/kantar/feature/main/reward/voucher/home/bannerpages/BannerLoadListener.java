/*
 * Glide request listener for the banner image that hides the fragment's progress spinner when the
 * load ends, whether it succeeds or fails. It returns false in both cases so Glide goes on with
 * its usual handling of the result.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BannerLoadListener implements RequestListener {

    public final DynamicNavigationFragment fragment;

    public BannerLoadListener(DynamicNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The view binding's unbind sets this field to null, so a load that ends after unbinding
        // skips the spinner.
        if (fragment.ivProgressBar != null) {
            fragment.ivProgressBar.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        if (fragment.ivProgressBar != null) {
            fragment.ivProgressBar.setVisibility(View.GONE);
        }
        // false lets Glide put the image into the view as usual.
        return false;
    }

}
