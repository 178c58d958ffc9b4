/*
 * RecyclerView adapter for the user's vouchers. Each row is inflated from view_my_voucher_item and
 * filled with the retailer name, the formatted transaction date and the redemption value. A
 * ClickRouter carrying that row's voucher is attached to each row. The list is supplied from
 * outside: VoucherResultConsumer assigns vouchers and calls notifyDataSetChanged, and until then
 * the adapter reports zero items.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickRouter;
import app.common.util.ViewUtils;
import app.vouchers.VouchersPresenter;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.kantarworldpanel.shoppix.R;

import java.util.List;
import java.util.regex.Pattern;

public final class VoucherListAdapter extends RecyclerView.Adapter {
    public final VouchersPresenter presenter;
    public final MyVoucherListFragment fragment;

    /**
     * Null until the first non-empty load is assigned; holds MyVoucher items, and getItemCount
     * treats null as empty.
     */
    public List vouchers;

    public VoucherListAdapter(MyVoucherListFragment fragment, VouchersPresenter presenter) {
        super();
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_my_voucher_item, parent, false);
        return new MyVoucherListFragment.VoucherItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The null guard matches getItemCount, which returns 0 while the list is null, so in
        // normal use this branch always finds a voucher.
        MyVoucher voucher = vouchers != null ? (MyVoucher) vouchers.get(position) : null;

        MyVoucherListFragment.VoucherItemViewHolder itemHolder = (MyVoucherListFragment.VoucherItemViewHolder) holder;
        if( voucher != null ) {
            String retailerName = voucher.getRetailerName();
            // Show only the part of the name before any markup
            if (retailerName.contains("<")) {
                // Keeps the text before the first '<'; for example "Shop A<br>x" shows "Shop A",
                // and a name starting with '<' shows as empty.
                String trimmedName = retailerName.substring(0, retailerName.indexOf("<"));
                itemHolder.text.setText(trimmedName);
            } else {
                itemHolder.text.setText(retailerName);
            }
            itemHolder.date.setText(voucher.getTransactionDateFormatted());
            TextView voucherIcon = itemHolder.voucherIcon;
            presenter.getActivity();
            String redemptionCurrencyValue = voucher.getRedemptionCurrencyValue();
            voucherIcon.setText(redemptionCurrencyValue);
        }

        // The listener is attached even when voucher is null, and in that case the router receives
        // a null voucher.
        holder.itemView.setOnClickListener(new ClickRouter(7, this, voucher));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before data arrives.
        return vouchers != null ? vouchers.size() : 0;
    }
}
