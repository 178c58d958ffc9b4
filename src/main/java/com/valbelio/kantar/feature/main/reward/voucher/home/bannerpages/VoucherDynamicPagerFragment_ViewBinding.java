/*
 * Butter Knife view binding for VoucherDynamicPagerFragment that finds the banner view, assigns it
 * to the fragment and gives it a click listener built on the fragment. unbind clears both and
 * throws IllegalStateException if it is called a second time.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class VoucherDynamicPagerFragment_ViewBinding implements Unbinder {
    public VoucherDynamicPagerFragment target;

    /**
     * Holds the banner view itself so that unbind can still detach the listener after the
     * fragment's field is set to null.
     */
    public View ivBanner;

    public VoucherDynamicPagerFragment_ViewBinding(final VoucherDynamicPagerFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onBannerClicked'");
        target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
        ivBanner = view;
        view.setOnClickListener(new ClickHandler(target, 17));
    }

    @Override
    public final void unbind() {
        VoucherDynamicPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;

        ivBanner.setOnClickListener(null);
        ivBanner = null;
    }
}
