/*
 * Handles the result of a receipt load that always replaces the list. A non-empty result goes to
 * showReceipts with append false; an empty one stops the refresh spinner and shows the filter
 * empty view in place of the list. The progress dialog is hidden first in both cases.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;

import app.core.ReceiptListPresenter;
import core.ReceiptListView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ReceiptsLoadedConsumer implements Consumer<List<Receipt>> {

    public final ReceiptListPresenter presenter;

    public ReceiptsLoadedConsumer(ReceiptListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(List<Receipt> receipts) {
        ((ReceiptListView) presenter.getView()).hideProgressDialog();

        if (receipts.size() == 0) {
            ReceiptListFragment view = (ReceiptListFragment) presenter.getView();
            view.pullToRefreshLayout.setRefreshing(false);
            view.emptyFilterView.setVisibility(View.VISIBLE);
            view.recyclerView.setVisibility(View.GONE);
        } else {
            presenter.showReceipts(receipts, false);
        }

        // The subscription is cleared on both paths once the result is handled.
        presenter.subscription = null;
    }

}
