/*
 * Binds each Voucher in the vouchers list to one retailer row: the retailer name, an image loaded
 * through Glide with a placeholder, and a redeem button labelled with the voucher's token price.
 * Row count and positions come from vouchers alone. Every button click is handed to a ClickRouter
 * built with code 5, this adapter and the bound voucher.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.shared.android.BaseActivity;
import app.ui.clicks.ClickRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

public final class RetailerVoucherAdapter extends RecyclerView.Adapter<RetailerVoucherAdapter.RetailersViewHolder> {

    public final RxBus eventBus;
    /**
     * Raw list whose elements are cast to Voucher when bound, so any other element type throws
     * ClassCastException at bind time. The caller's list object is kept as is, so changes to it
     * show up the next time rows are bound.
     */
    public final ArrayList vouchers;
    public final ArrayList headers;
    /**
     * Activity passed to Glide.with, so image requests follow this activity's lifecycle.
     */
    public final BaseActivity host;


    public RetailerVoucherAdapter(BaseActivity host, RxBus rxBus, ArrayList vouchers, ArrayList headers) {
        this.host = host;
        this.eventBus = rxBus;
        this.vouchers = vouchers;
        this.headers = headers;
    }

    @Override
    public RetailerVoucherAdapter.RetailersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
        return new RetailerVoucherAdapter.RetailersViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voucher_retailer_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RetailerVoucherAdapter.RetailersViewHolder basketViewHolder, int i) {
        Voucher voucher = (Voucher) vouchers.get(i);
        basketViewHolder.tvVoucherName.setText(voucher.getRetailerName());
        ((RequestBuilder) Glide.with(host).load(voucher.getVoucherImageUrl()).placeholder(R.drawable.placeholder_retailer)).transition(DrawableTransitionOptions.withCrossFade()).apply((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(basketViewHolder.ivVoucher);
        // A voucher worth 250 tokens shows "Starting at 250 tokens".
        basketViewHolder.btnRedeemVoucher.setText("Starting at " + voucher.getTokensValue() + " tokens");
        // A new router is set on every bind, so a recycled row acts on the voucher it shows now
        // and not on the one it showed before.
        basketViewHolder.btnRedeemVoucher.setOnClickListener(new ClickRouter(5, this, voucher));
    }

    @Override
    public final int getItemCount() {
        return vouchers.size();
    }

    /**
     * One retailer row: name, image and the button with the starting price.
     */
    public static final class RetailersViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvVoucherName;
        public final ImageView ivVoucher;
        public final Button btnRedeemVoucher;

        public RetailersViewHolder(View itemView) {
            super(itemView);
            tvVoucherName = itemView.findViewById(R.id.retailer_item_name);
            ivVoucher = itemView.findViewById(R.id.retailer_item_image);
            btnRedeemVoucher = itemView.findViewById(R.id.retailer_item_redeem);
        }
    }
}
