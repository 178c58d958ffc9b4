/*
 * Handles the receipts returned by a filtered or paged request and chooses what the list screen
 * shows. append marks a next-page load and filters holds the request's parameters; together they
 * decide how an empty result appears. A non-empty result goes to presenter.showReceipts with the
 * same append flag. The progress dialog is hidden first, whatever the result.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.EmptyViewButtonListener;
import app.core.ReceiptListPresenter;
import core.ReceiptListView;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public final class ReceiptsFilteredConsumer implements Consumer<List<Receipt>> {

    public final ReceiptListPresenter presenter;
    public final boolean append;
    public final HashMap filters;

    public ReceiptsFilteredConsumer(ReceiptListPresenter presenter, boolean append,
        HashMap filters) {
        this.presenter = presenter;
        this.append = append;
        this.filters = filters;
    }

    @Override public void accept(List<Receipt> receipts) {
        ((ReceiptListView) presenter.getView()).hideProgressDialog();

        if (receipts.size() == 0) {
            if (append) {
                // An empty next page means the list is exhausted, so only the end-of-list state
                // changes and the receipts already shown stay.
                ReceiptListFragment view = (ReceiptListFragment) presenter.getView();
                view.receiptAdapter.showEndOfList();
            } else if (filters.containsKey("receiptType") ||
                filters.containsKey("filtername") ||
                filters.containsKey("filtervalue")) {
                // Any of the receiptType, filtername or filtervalue keys means a filter narrowed
                // the result, so the no-match filter view replaces the list instead of the general
                // empty view.
                ReceiptListFragment view = (ReceiptListFragment) presenter.getView();
                view.pullToRefreshLayout.setRefreshing(false);
                view.emptyFilterView.setVisibility(View.VISIBLE);
                view.recyclerView.setVisibility(View.GONE);
            } else {
                ReceiptListFragment view = (ReceiptListFragment) presenter.getView();
                // Without those keys, the general empty view appears only when the fragment holds
                // no receipts at all; the search and filter controls stay visible and the button
                // gets an EmptyViewButtonListener with 1. If receipts are already shown, the empty
                // result just ends the list.
                if (view.receipts.size() == 0) {
                    view.pullToRefreshLayout.setRefreshing(false);
                    view.emptyView.setVisibility(View.VISIBLE);
                    view.recyclerView.setVisibility(View.GONE);
                    view.noReceiptsActionRequiredLayout.setVisibility(View.GONE);
                    view.tvSearchView.setVisibility(View.VISIBLE);
                    view.tvFilters.setVisibility(View.VISIBLE);
                    ((Button) view.emptyView.findViewById(R.id.btn_get_snapping))
                        .setOnClickListener(new EmptyViewButtonListener(view, 1));
                    ((TextView) view.emptyView.findViewById(R.id.header))
                        .setText(R.string.receipt_empty_view_text);
                    view.pullToRefreshLayout.setRefreshing(false);
                } else {
                    view.receiptAdapter.showEndOfList();
                }
            }
        } else {
            presenter.showReceipts(receipts, append);
        }
        // The subscription is cleared on every path once the result is handled.
        presenter.subscription = null;
    }

}
