/*
 * Butter Knife view binding for DynamicNavigationFragment. The constructor looks up the banner and
 * spinner views in the inflated layout, stores them in the fragment and gives the banner a click
 * listener built on the fragment. unbind reverses all of this and may run only once.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DynamicNavigationFragment_ViewBinding implements Unbinder {
    public DynamicNavigationFragment target;

    public View bannerView;

    public DynamicNavigationFragment_ViewBinding(DynamicNavigationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks this id, and the description string names
        // the field and method in that message.
        view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onBannerClicked'");
        target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
        // Kept so that unbind can remove the click listener after the fragment's field is cleared.
        bannerView = view;
        view.setOnClickListener(new ClickHandler(target, 16));

        target.ivProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'ivProgressBar'", ImageView.class);
    }

    @Override
    public final void unbind() {
        DynamicNavigationFragment target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        // This is the null that BannerLoadListener checks for.
        target.ivProgressBar = null;

        bannerView.setOnClickListener(null);
        bannerView = null;
    }
}
