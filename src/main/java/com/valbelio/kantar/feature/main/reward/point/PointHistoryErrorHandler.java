/*
 * Turns failures of the point history request into changes on PointHistoryFragment, reached
 * through the presenter's view. Every handler either hides the progress dialog or restarts the
 * app. The network and default paths also clear the pagination flags so that scrolling can ask
 * again. The presenter's pageStart tells a failed first page, which changes the whole screen,
 * apart from a failed later page, which only ends the loading state.
 */
package com.valbelio.kantar.feature.main.reward.point;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import android.view.View;

import app.error.ErrorHandler;
import events.NetworkErrorEvent;
import app.view.profile.ProfileView;
import app.common.util.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class PointHistoryErrorHandler extends ErrorHandler {

    public final PointHistoryPresenter presenter;

    public PointHistoryErrorHandler(PointHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onHttpError(RetrofitException exception) {
        ((ProfileView) presenter.getView()).hideProgressDialog();
        // HTTP 410 (Gone) shows the upgrade-required dialog. Every other HTTP status takes the
        // default path.
        if (HttpURLConnection.HTTP_GONE == exception.getResponse().code()) {
            ((ProfileView) presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void handleErrorDefault() {
        ((ProfileView) presenter.getView()).hideProgressDialog();
        PointHistoryFragment view = (PointHistoryFragment) presenter.getView();
        view.adapter.stopLoading();
        // Clearing loadRequested lets the scroll listener request the same page again later.
        view.paginationListener.loadRequested = false;
        // A failed first page clears the stored settings, marks the user logged out and shows the
        // logged-out error. A failed later page keeps the session and the rows already shown.
        if (presenter.pageStart == 0) {
            presenter.settingsService.clear();
            ((UserPrefs) presenter.storageService).setUserLoggedIn(false);
            ((ProfileView) presenter.getView()).showLoggedOutError();
        }
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse errorResponse) {
        // An authentication error skips all view updates and restarts the app from the presenter's
        // activity.
        ViewUtils.restartApp(presenter.getActivity());
    }

    @Override
    public final void onNetworkError(IOException exception) {
        ((ProfileView) presenter.getView()).hideProgressDialog();
        PointHistoryFragment view = (PointHistoryFragment) presenter.getView();
        view.adapter.stopLoading();
        view.paginationListener.loadRequested = false;
        // On the first page, both the list and the empty view are hidden, so neither stale rows
        // nor the empty message show alongside the network error. The pull-to-refresh spinner is
        // also stopped.
        if (presenter.pageStart == 0) {
            PointHistoryFragment firstPageView = (PointHistoryFragment) presenter.getView();
            firstPageView.getEventBus().post(new NetworkErrorEvent());
            firstPageView.mRecyclerView.setVisibility(View.GONE);
            firstPageView.mEmptyView.setVisibility(View.GONE);
            firstPageView.mPullToRefreshLayout.setRefreshing(false);
        }
    }
}
