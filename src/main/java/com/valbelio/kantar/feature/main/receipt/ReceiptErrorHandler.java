/*
 * Turns failures from receipt-list requests into screen states on the presenter's ReceiptListView,
 * which is cast to ReceiptListFragment wherever fields are touched. Every handler except the
 * authentication one hides the progress dialog first; authentication failures restart the app
 * instead. A network failure shows the offline empty view only when no receipts are stored. HTTP
 * 410 shows the upgrade dialog.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.util.ViewUtils;
import app.core.EmptyViewButtonListener;
import app.core.ReceiptListPresenter;
import core.ReceiptListView;
import app.error.ErrorHandler;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;
import java.util.ArrayList;

public final class ReceiptErrorHandler extends ErrorHandler {

    public final ReceiptListPresenter presenter;

    public ReceiptErrorHandler(ReceiptListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onNetworkError(IOException exception) {
        ((ReceiptListView) presenter.getView()).hideProgressDialog();

        // With zero stored receipts there is nothing to show offline. The empty view replaces the
        // list, its button gets an EmptyViewButtonListener with 0, its header gets the
        // no-connection text, and refreshing is stopped.
        if (presenter.countStoredReceipts() == 0L) {
            ReceiptListView view = (ReceiptListView) presenter.getView();
            ReceiptListFragment fragment = (ReceiptListFragment) view;
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            ((Button) fragment.emptyView.findViewById(R.id.btn_get_snapping))
                .setOnClickListener(new EmptyViewButtonListener(fragment, 0));
            ((TextView) fragment.emptyView.findViewById(R.id.header))
                .setText(R.string.receipt_no_connection_text);
            fragment.pullToRefreshLayout.setRefreshing(false);
        } else {
            // Stored receipts exist, so the list view stays and showReceipts is called with an
            // empty list and append false.
            ReceiptListView view = (ReceiptListView) presenter.getView();
            ((ReceiptListFragment) view).showReceipts(new ArrayList<>(), false);
        }
    }

    @Override public void onHttpError(RetrofitException e) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((ReceiptListView) presenter.getView()).hideProgressDialog();

        // Only status 410 shows the upgrade dialog; any other status, for example 500, takes the
        // logout path in handleErrorDefault.
        if (410 == e.getResponse().code()) {
            ReceiptListView view = (ReceiptListView) presenter.getView();
            view.showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override public void onAuthenticationError(StatusErrorResponse response) {
        BaseFeedbackPresenter presenter = this.presenter;
        ViewUtils.restartApp(presenter.getActivity());
    }

    @Override public void handleErrorDefault() {
        ReceiptListPresenter presenter = this.presenter;
        ((ReceiptListView) presenter.getView()).hideProgressDialog();
        ((UserPrefs) presenter.networkService).setUserLoggedIn(false);
        presenter.serviceProvider.clear();
        ((ReceiptListView) presenter.getView()).showLoggedOutError();
    }
}
