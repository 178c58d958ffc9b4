/*
 * Binds one section's vouchers into VouchersFragment rows: a fixed title, an amount badge whose
 * background and text come from the voucher, and a tokens button. A null list is treated as empty.
 * The row and its tokens button each get a VoucherClickListener carrying the host presenter, the
 * voucher and this adapter's section index.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ViewUtils;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class VoucherAdapter extends RecyclerView.Adapter<VouchersFragment.VoucherViewHolder> {
    
    /**
     * Index of the section this adapter renders. It is passed to every click listener in place of
     * the row position, so all rows in one adapter report the same number.
     */
    public final int sectionIndex;
    public final VoucherHomePresenter host;
    public final ArrayList vouchers;
    
    public VoucherAdapter(VoucherHomePresenter host, ArrayList vouchers, int sectionIndex) {
        this.host = host;
        this.vouchers = vouchers;
        this.sectionIndex = sectionIndex;
    }
    
    @Override
    public final VouchersFragment.VoucherViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View item = inflater.inflate(R.layout.view_redeem_voucher_item, viewGroup, false);
        return new VouchersFragment.VoucherViewHolder(item);
    }
    
    @Override
    public final void onBindViewHolder(VouchersFragment.VoucherViewHolder voucherViewHolder, int i) {
        Voucher voucher = null;
        if (vouchers != null)
            voucher = (Voucher) vouchers.get(i);
        // A null element leaves the row's views as they were last bound.
        if (voucher != null) {
            voucherViewHolder.tvVoucherTitle.setText(R.string.voucher_text);
            voucherViewHolder.amountIcon.setBackgroundResource(voucher.getIconResourceId());
            TextView amountIcon = voucherViewHolder.amountIcon;
            VoucherHomePresenter presenter = host;
            presenter.getApplicationContext();
            String currencyValue = voucher.getCurrencyValue();
            Pattern PHONE_NUMBER_PATTERN = ViewUtils.PHONE_NUMBER_PATTERN;
            amountIcon.setText(currencyValue);
            // A tokens value of 300 gives the button text "300 tokens".
            voucherViewHolder.btnTokens.setText(voucher.getTokensValue() + " tokens");
            int sectionIdx = sectionIndex;
            // Kind 0 marks the whole row and kind 1 marks the tokens button.
            voucherViewHolder.itemView.setOnClickListener(new VoucherClickListener(presenter, voucher, sectionIdx, 0));
            voucherViewHolder.btnTokens.setOnClickListener(new VoucherClickListener(presenter, voucher, sectionIdx, 1));
        }
    }
    
    @Override
    public final int getItemCount() {
        ArrayList vouchers = this.vouchers;
        // Returning 0 for a null list means onBindViewHolder is never asked for a position in it.
        return vouchers != null ? vouchers.size() : 0;
    }
}
