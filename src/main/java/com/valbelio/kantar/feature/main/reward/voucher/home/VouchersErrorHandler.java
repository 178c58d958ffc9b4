/*
 * Error handler for the voucher screens, where kind picks the presenter and view it serves. Kind 0
 * means VouchersDynamicPresenter with a VoucherListView that is a VouchersDynamicFragment; any
 * other value means VoucherHomePresenter with a VoucherDetailView that is a VouchersFragment. HTTP
 * 410 opens the app-upgrade dialog, and other HTTP errors fall to handleErrorDefault, which marks
 * the user logged out, clears themeProvider and shows the logged-out error. Authentication errors
 * restart the app, and network errors post NetworkErrorEvent and hide the content view.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.View;

import app.error.ErrorHandler;
import events.NetworkErrorEvent;
import app.reward.VoucherDetailView;
import app.reward.VoucherListView;
import app.common.util.ViewUtils;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class VouchersErrorHandler extends ErrorHandler {
    
    /**
     * Must match the presenter's class; a mismatch throws ClassCastException on the first
     * callback.
     */
    public final int kind;
    public final BaseFeedbackPresenter presenter;
    
    public VouchersErrorHandler(BaseFeedbackPresenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }
    
    @Override
    public final void handleErrorDefault() {
        // Hides the progress dialog, then stores the logged-out flag before clearing themeProvider
        // and showing the error.
        switch (kind) {
            case 0: {
                VouchersDynamicPresenter dynamicPresenter = (VouchersDynamicPresenter) presenter;
                VoucherListView view = (VoucherListView) dynamicPresenter.getView();
                view.hideProgressDialog();
                ((UserPrefs) dynamicPresenter.storage).setUserLoggedIn(false);
                dynamicPresenter.themeProvider.clear();
                ((VoucherListView) dynamicPresenter.getView()).showLoggedOutError();
                break;
            }
            default: {
                VoucherHomePresenter homePresenter = (VoucherHomePresenter) presenter;
                VoucherDetailView view = (VoucherDetailView) homePresenter.getView();
                view.hideProgressDialog();
                ((UserPrefs) homePresenter.preferencesService).setUserLoggedIn(false);
                homePresenter.themeProvider.clear();
                ((VoucherDetailView) homePresenter.getView()).showLoggedOutError();
                break;
            }
        }
    }
    
    @Override
    public final void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        switch (kind) {
            case 0: {
                VouchersDynamicPresenter presenter = (VouchersDynamicPresenter) this.presenter;
                // The restart is driven from the presenter's activity.
                ViewUtils.restartApp(presenter.getActivity());
                break;
            }
            default: {
                ViewUtils.restartApp(((VoucherHomePresenter) presenter).getActivity());
                break;
            }
        }
    }
    
    @Override
    public final void onHttpError(RetrofitException retrofitException) {
        switch (kind) {
            case 0: {
                VoucherListView view = (VoucherListView) presenter.getView();
                view.hideProgressDialog();
                // HTTP_GONE is 410. Only that status gets the upgrade dialog; every other code
                // goes to handleErrorDefault, which hides the dialog again.
                if (HttpURLConnection.HTTP_GONE == retrofitException.getResponse().code()) {
                    ((VoucherListView) presenter.getView()).showAppUpgradeRequiredDialog();
                } else {
                    handleErrorDefault();
                }
                break;
            }
            default: {
                VoucherDetailView view = (VoucherDetailView) presenter.getView();
                view.hideProgressDialog();
                if (HttpURLConnection.HTTP_GONE == retrofitException.getResponse().code()) {
                    VoucherDetailView view2 = (VoucherDetailView) presenter.getView();
                    view2.showAppUpgradeRequiredDialog();
                } else {
                    handleErrorDefault();
                }
                break;
            }
        }
    }
    
    @Override
    public final void onNetworkError(IOException iOException) {
        switch (kind) {
            case 0: {
                VoucherListView view = (VoucherListView) presenter.getView();
                view.hideProgressDialog();
                VouchersDynamicFragment fragment = (VouchersDynamicFragment) presenter.getView();
                // The content view stays hidden until the list branch of VouchersDataConsumer
                // makes it visible again on a later successful load.
                fragment.getEventBus().post(new NetworkErrorEvent());
                fragment.mContentView.setVisibility(View.GONE);
                break;
            }
            default: {
                VoucherDetailView view = (VoucherDetailView) presenter.getView();
                view.hideProgressDialog();
                // This branch takes the view to be a VouchersFragment for its event bus and
                // content view.
                VouchersFragment fragment = (VouchersFragment) presenter.getView();
                fragment.getEventBus().post(new NetworkErrorEvent());
                fragment.mContentView.setVisibility(View.GONE);
            }
        }
    }
}
