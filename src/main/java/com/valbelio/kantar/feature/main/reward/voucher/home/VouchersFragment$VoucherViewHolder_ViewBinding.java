/*
 * Fills the three row views of a VoucherViewHolder from its item view and sets them back to null
 * in unbind. A missing id or a wrong view type throws during construction.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class VouchersFragment$VoucherViewHolder_ViewBinding implements Unbinder {
    public VouchersFragment.VoucherViewHolder target;

    @UiThread
    public VouchersFragment$VoucherViewHolder_ViewBinding(VouchersFragment.VoucherViewHolder target, View source) {
        this.target = target;

        // The image id is bound as a TextView, so the row layout must use a TextView (or a
        // subclass of it) under voucher_item_image.
        target.amountIcon = Utils.findRequiredViewAsType(source, R.id.voucher_item_image, "field 'amountIcon'", TextView.class);
        target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.tvVoucherTitle, "field 'tvVoucherTitle'", TextView.class);
        target.btnTokens = Utils.findRequiredViewAsType(source, R.id.btnTokens, "field 'btnTokens'", Button.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        VouchersFragment.VoucherViewHolder target = this.target;
        // Clearing target first means a second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amountIcon = null;
        target.tvVoucherTitle = null;
        target.btnTokens = null;
    }
}
