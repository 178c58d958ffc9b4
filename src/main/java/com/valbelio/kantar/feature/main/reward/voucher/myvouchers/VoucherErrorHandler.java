/*
 * Turns error callbacks from the voucher list flow into changes on the vouchers presenter's view.
 * Authentication errors restart the app. HTTP 410 shows an upgrade dialog, and any other HTTP
 * status falls to the default path, which marks the user logged out, clears the preference store
 * and shows a logged-out error. Network I/O errors post a NetworkErrorEvent and hide both the list
 * and the empty view. Every path except authentication hides the progress dialog first.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.view.View;

import app.error.ErrorHandler;
import events.NetworkErrorEvent;
import app.common.util.ViewUtils;
import app.vouchers.VouchersPresenter;
import app.vouchers.VouchersView;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import java.io.IOException;

public final class VoucherErrorHandler extends ErrorHandler {

    public final VouchersPresenter presenter;

    public VoucherErrorHandler(VouchersPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override public final void handleErrorDefault() {
        VouchersPresenter presenter = this.presenter;
        ((VouchersView) presenter.getView()).hideProgressDialog();
        ((UserPrefs) presenter.sessionService).setUserLoggedIn(false);
        presenter.preferenceStore.clear();
        ((VouchersView) presenter.getView()).showLoggedOutError();
    }

    @Override public final void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        ViewUtils.restartApp(this.presenter.getActivity());
    }

    @Override public final void onHttpError(RetrofitException retrofitException) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((VouchersView) presenter.getView()).hideProgressDialog();
        // Only a 410 shows the upgrade dialog; any other status, such as 500, takes the logout
        // path, which hides the progress dialog a second time.
        if (410 == retrofitException.getResponse().code()) {
            ((VouchersView) presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override public final void onNetworkError(IOException iOException) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((VouchersView) presenter.getView()).hideProgressDialog();
        // Assumes the presenter's view is the concrete list fragment; any other view would throw
        // ClassCastException here.
        MyVoucherListFragment fragment = (MyVoucherListFragment) presenter.getView();
        fragment.getEventBus().post(new NetworkErrorEvent());

        // Both the list and the empty view are hidden, so neither stale rows nor the "no vouchers"
        // state shows after a network failure; the pull-to-refresh spinner is also stopped.
        fragment.mRecyclerView.setVisibility(View.GONE);
        fragment.mEmptyView.setVisibility(View.GONE);
        fragment.mPullToRefreshLayout.setRefreshing(false);
    }
}
