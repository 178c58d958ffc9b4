package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Both callbacks hide the spinner. The null checks cover a callback arriving after unbind has
 * cleared ivProgressBar.
 */
public final class BannerLoadListener implements d3.e_2 {

    public final DynamicNavigationFragment fragment;

    public BannerLoadListener(DynamicNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        if (fragment.ivProgressBar != null) {
            fragment.ivProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void b(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (fragment.ivProgressBar != null) {
            fragment.ivProgressBar.setVisibility(View.GONE);
        }
    }

}
