/*
 * Binds a VoucherViewHolder's two TextView fields to views found in its item layout, and clears
 * them again on unbind. ButterKnife's findRequiredViewAsType throws an exception naming the field
 * if a view is absent or is of another type.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class RetailerVouchersPageFragment$VoucherViewHolder_ViewBinding implements Unbinder {

    public RetailerVouchersPageFragment.VoucherViewHolder target;

    public RetailerVouchersPageFragment$VoucherViewHolder_ViewBinding(
        RetailerVouchersPageFragment.VoucherViewHolder target, View source) {

        this.target = target;

        target.amountIcon = Utils.findRequiredViewAsType(source, R.id.voucher_item_image, "field 'amountIcon'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.voucher_item_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {

        RetailerVouchersPageFragment.VoucherViewHolder holder = this.target;
        if (holder != null) {

            // Clearing target first makes a second unbind call hit the IllegalStateException below
            // instead of silently repeating.
            this.target = null;

            holder.amountIcon = null;
            holder.text = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
