/*
 * Handles a click on one receipt row by posting a TextFlag, built from that row's receipt id and
 * false, to the presenter's event bus. The row itself does nothing beyond announcing which receipt
 * was tapped.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;

import app.model3.TextFlag;

public final class ReceiptClickListener implements View.OnClickListener {

    public final ReceiptListFragment.ReceiptItemViewHolder holder;
    public final Receipt receipt;

    public ReceiptClickListener(ReceiptListFragment.ReceiptItemViewHolder holder, Receipt receipt) {
        this.holder = holder;
        this.receipt = receipt;
    }

    @Override public void onClick(View view) {
        String receiptId = receipt.receiptId;
        holder.presenter.getEventBus().post(new TextFlag(receiptId, false));
    }
}
