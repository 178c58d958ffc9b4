/*
 * Looks up every view that VouchersDynamicFragment declares in the given root and stores each in
 * the matching fragment field. It fails at once if an id is missing or the view has the wrong
 * type. The token counter also gets a click listener that forwards to the fragment through
 * ClickHandler. unbind reverses all of this and can run only once per binding.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.google.android.material.tabs.TabLayout;
import com.kantarworldpanel.shoppix.R;

import app.actions.ClickHandler;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten.
 */
public class VouchersDynamicFragment_ViewBinding implements Unbinder {
    public VouchersDynamicFragment target;

    /**
     * Kept separately so unbind can still remove the click listener after the fragment's own field
     * has been set to null.
     */
    public View tokenCounterView;

    @UiThread
    public VouchersDynamicFragment_ViewBinding(final VouchersDynamicFragment target, View source) {
        this.target = target;

        View view;
        // The required lookup throws an IllegalStateException that names the field and method if
        // the layout has no token_counter view.
        view = Utils.findRequiredView(source, R.id.token_counter, "field 'mTokenCounter' and method 'onTokenCounterClick'");
        target.mTokenCounter = Utils.castView(view, R.id.token_counter, "field 'mTokenCounter'", TokenCounterNew.class);
        tokenCounterView = view;
        // Clicks are routed through a ClickHandler that holds the fragment and a fixed code,
        // rather than through the fragment directly.
        view.setOnClickListener(new ClickHandler(target, 13));
        target.background1 = Utils.findRequiredViewAsType(source, R.id.background_1, "field 'background1'", ViewGroup.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
        target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPagerBanner, "field 'viewPagerBanner'", ViewPager.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContentView'", ViewGroup.class);
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
        target.rvRetailers = Utils.findRequiredViewAsType(source, R.id.rvRetailers, "field 'rvRetailers'", RecyclerView.class);
        target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tvNoContent, "field 'tvNoContent'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        VouchersDynamicFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTokenCounter = null;
        target.background1 = null;
        target.rlBanner = null;
        target.viewPagerBanner = null;
        target.mContentView = null;
        target.rvCategories = null;
        target.rvRetailers = null;
        target.tvNoContent = null;
        target.tabLayout = null;
        target.tvMainTitle = null;

        // Removing the listener drops the ClickHandler and the fragment reference it holds from
        // the view.
        tokenCounterView.setOnClickListener(null);
        tokenCounterView = null;
    }
}
