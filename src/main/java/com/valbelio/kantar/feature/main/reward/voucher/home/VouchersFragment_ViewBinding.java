/*
 * Stores each view that VouchersFragment declares, looked up in the given root, in the matching
 * field, and throws if an id is missing or has the wrong type. The token counter also gets a click
 * listener that forwards through ClickHandler. unbind sets the fields to null, removes that
 * listener and may run only once.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.kantarworldpanel.shoppix.R;

import app.actions.ClickHandler;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten.
 */
public class VouchersFragment_ViewBinding implements Unbinder {
    public VouchersFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field is already null.
     */
    public View tokenCounterView;

    @UiThread
    public VouchersFragment_ViewBinding(final VouchersFragment target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and method, if the layout has no token_counter view.
        view = Utils.findRequiredView(source, R.id.token_counter, "field 'mTokenCounter' and method 'onTokenCounterClick'");
        target.mTokenCounter = Utils.castView(view, R.id.token_counter, "field 'mTokenCounter'", TokenCounterNew.class);
        tokenCounterView = view;
        // Uses the same ClickHandler type as the dynamic screen's binding but a different fixed
        // code.
        view.setOnClickListener(new ClickHandler(target, 14));
        target.background1 = Utils.findRequiredViewAsType(source, R.id.background_1, "field 'background1'", ViewGroup.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContentView'", ViewGroup.class);
        target.ivVoucherDetail = Utils.findRequiredViewAsType(source, R.id.ivVoucherDetail, "field 'ivVoucherDetail'", ImageView.class);
        target.tvVoucherDesc = Utils.findRequiredViewAsType(source, R.id.tvVoucherDesc, "field 'tvVoucherDesc'", TextView.class);
        target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.tvVoucherTitle, "field 'tvVoucherTitle'", TextView.class);
        target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rvVoucher, "field 'rvVoucher'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        VouchersFragment target = this.target;
        // Throws on a second call, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTokenCounter = null;
        target.background1 = null;
        target.mContentView = null;
        target.ivVoucherDetail = null;
        target.tvVoucherDesc = null;
        target.tvVoucherTitle = null;
        target.rvVoucher = null;

        // Removes the listener so the view no longer holds the ClickHandler or the fragment it
        // refers to.
        tokenCounterView.setOnClickListener(null);
        tokenCounterView = null;
    }
}
