/*
 * Shows an order's number, date and total plus a message, loading the receipt by id through the
 * presenter. newInstance stores the id. onViewReady reads it and asks the presenter to load that
 * receipt, or finishes the screen when there is no id. showReceipt keeps the loaded receipt for
 * the binding's go-to-order click.
 */
package com.valbelio.kantar.feature.amazon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.kantarworldpanel.shoppix.R;

import app.mobile.core.feature.amazon.AmazonPresenter;
import app.mobile.core.feature.amazon.AmazonView;
import app.mobile.core.shared.fragment.BasePresenterFragment;

/**
 * Shows the details of an Amazon order.
 */
public class AmazonFragment extends BasePresenterFragment<AmazonPresenter> implements AmazonView {

    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvTotPaid)
    public TextView tvTotPaid;

    @BindView(R.id.tvMessage)
    public TextView tvMessage;

    /**
     * Read from the arguments in onViewReady and also copied onto the loaded receipt.
     */
    public String receiptId;
    public Receipt receipt;

    public static AmazonFragment newInstance(String receiptId) {
        Bundle bundle = new Bundle();
        bundle.putString("receiptId", receiptId);
        AmazonFragment amazonFragment = new AmazonFragment();
        amazonFragment.setArguments(bundle);
        return amazonFragment;
    }

    @Override
    public void showReceipt(Receipt receipt) {
        this.receipt = receipt;
        // The fragment's id replaces whatever receiptId the loaded receipt had, so later uses of
        // receipt carry the id this screen was opened with.
        this.receipt.receiptId = receiptId;
        tvOrderId.setText(receipt.orderNumber);
        tvDate.setText(getString(R.string.date_amazon, this.receipt.submittedDateTime.toString(getString(R.string.common_date_format))));
        tvTotPaid.setText(getString(R.string.total_paid_amazon, this.receipt.total));
        // The message value comes from the presenter, not from the receipt.
        tvMessage.setText(getString(R.string.amazon_message, presenter.getMessageValue()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amazon_noprodlines;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        getHostActivity().setTitle(getString(R.string.amazon_order));
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        receiptId = getArguments().getString("receiptId");
        if (receiptId != null) {
            presenter.loadReceipt(receiptId);
        } else {
            finish();
        }
    }
}
