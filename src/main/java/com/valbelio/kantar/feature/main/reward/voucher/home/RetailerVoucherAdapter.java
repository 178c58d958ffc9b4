package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import activity.BaseActivity;
import app.ui.clicks.ClickRouter;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

import app.lock.m_2;

/**
 * One row per entry of vouchers, showing the retailer name, the retailer image and a starting
 * token price. The list is held by reference, so a caller that changes it must notify the adapter.
 */
public final class RetailerVoucherAdapter extends RecyclerView.Adapter<RetailerVoucherAdapter$RetailersViewHolder> {

    public final RxBus eventBus;
    public final ArrayList vouchers;
    public final ArrayList headers;
    public final BaseActivity host;


    public RetailerVoucherAdapter(BaseActivity host, RxBus rxBus, ArrayList vouchers, ArrayList headers) {
        this.host = host;
        this.eventBus = rxBus;
        this.vouchers = vouchers;
        this.headers = headers;
    }

    @Override
    public RetailerVoucherAdapter$RetailersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RetailerVoucherAdapter$RetailersViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voucher_retailer_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RetailerVoucherAdapter$RetailersViewHolder basketViewHolder, int i) {
        // Position i indexes vouchers directly, so it must stay in step with getItemCount.
        Voucher voucher = (Voucher) vouchers.get(i);
        basketViewHolder.tvVoucherName.setText(voucher.getRetailerName());
        ((j_2) b_2.c(host).k(voucher.getVoucherImageUrl()).i(R.drawable.placeholder_retailer)).D(x2.b_2.b()).a((d3.f) new d3.f().d(m_2.b)).z(basketViewHolder.ivVoucher);
        // A tokensValue of 250 gives "Starting at 250 tokens".
        basketViewHolder.btnRedeemVoucher.setText("Starting at " + voucher.getTokensValue() + " tokens");
        // Clicks go through ClickRouter kind 5, which carries this adapter and the voucher bound
        // to the row.
        basketViewHolder.btnRedeemVoucher.setOnClickListener(new ClickRouter(5, this, voucher));
    }

    @Override
    public final int getItemCount() {
        return vouchers.size();
    }
}
