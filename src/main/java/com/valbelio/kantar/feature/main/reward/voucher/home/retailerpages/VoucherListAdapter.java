/*
 * Fills a RecyclerView with a retailer's vouchers. Each row shows the icon background and currency
 * value in one TextView and the token value in the other. Each row also gets a
 * VoucherClickListener built from the shared presenter and token balance.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.kantarworldpanel.shoppix.R;

import voucherhome.VouchersPresenter;

import java.util.List;

public final class VoucherListAdapter extends RecyclerView.Adapter<RetailerVouchersPageFragment.VoucherViewHolder> {

    public final VouchersPresenter presenter;
    public final List vouchers;
    public final int tokenBalance;

    public VoucherListAdapter(VouchersPresenter presenter, List vouchers, int tokenBalance) {

        this.presenter = presenter;
        this.vouchers = vouchers;
        this.tokenBalance = tokenBalance;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RetailerVouchersPageFragment.VoucherViewHolder holder, int position) {

        // A null entry is skipped, so the reused row keeps its earlier text and click listener.
        Voucher voucher = (Voucher) (vouchers != null ? vouchers.get(position) : null);
        if (voucher != null) {

            holder.amountIcon.setBackgroundResource(voucher.getIconResourceId());
            holder.amountIcon.setText(voucher.getCurrencyValue());
            holder.text.setText(String.valueOf(voucher.getTokensValue()));

            // Made anew on each bind so a recycled row reports the voucher it now shows.
            VoucherClickListener listener = new VoucherClickListener(presenter, voucher, tokenBalance);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public final RetailerVouchersPageFragment.VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // applies its layout params.
        return new RetailerVouchersPageFragment.VoucherViewHolder(
            inflater.inflate(R.layout.view_redeem_voucher_item, parent, false));
    }
}
