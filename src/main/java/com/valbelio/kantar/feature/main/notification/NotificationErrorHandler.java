/*
 * Reacts to failures of the notification load for NotificationPresenter by updating
 * NotificationFragment directly. Each handler except onAuthenticationError dismisses the progress
 * dialog. HTTP errors other than 410 share handleErrorDefault with other default errors. Failures
 * on the first page (pageOffset 0) change the whole screen, while later-page failures only stop
 * the loading footer and clear loadRequested on the scroll listener.
 */
package com.valbelio.kantar.feature.main.notification;

import android.view.View;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import app.error.ErrorHandler;
import events.NetworkErrorEvent;
import notification.NotificationPresenter;
import notification.NotificationView;
import app.common.util.ViewUtils;

import java.io.IOException;

public final class NotificationErrorHandler extends ErrorHandler {
    public final NotificationPresenter presenter;

    public NotificationErrorHandler(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onHttpError(RetrofitException e) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((NotificationView) presenter.getView()).hideProgressDialog();
        // A 410 response asks for an app upgrade. Any other status takes the default path, which
        // hides the dialog a second time.
        if (410 == e.getResponse().code()) {
            ((NotificationView) presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException e) {
        NotificationPresenter mNotificationsPresenter = this.presenter;
        ((NotificationView) mNotificationsPresenter.getView()).hideProgressDialog();
        NotificationFragment mNotificationsView = (NotificationFragment) mNotificationsPresenter.getView();
        // Removing the footer and clearing loadRequested happen on every page, before the
        // first-page check.
        mNotificationsView.adapter.stopLoading();
        mNotificationsView.paginationListener.loadRequested = false;
        // Only a failed first load posts NetworkErrorEvent, hides both the list and the empty view
        // and stops the refresh spinner. On later pages the rows already shown stay visible.
        if (mNotificationsPresenter.pageOffset == 0) {
            mNotificationsView = (NotificationFragment) mNotificationsPresenter.getView();

            mNotificationsView.getEventBus().post(new NetworkErrorEvent());
            mNotificationsView.mRecyclerView.setVisibility(View.GONE);
            mNotificationsView.mEmptyView.setVisibility(View.GONE);
            mNotificationsView.mPullToRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void handleErrorDefault() {
        NotificationPresenter mNotificationsPresenter = this.presenter;
        ((NotificationView) mNotificationsPresenter.getView()).hideProgressDialog();
        NotificationFragment mNotificationsView = (NotificationFragment) mNotificationsPresenter.getView();
        mNotificationsView.adapter.stopLoading();
        mNotificationsView.paginationListener.loadRequested = false;
        // On the first page the default error logs the user out: the service factory is cleared,
        // webApi (cast to UserPrefs) is marked logged out, and the logged-out error is shown. A
        // later-page failure leaves the session and the shown rows alone.
        if (mNotificationsPresenter.pageOffset == 0) {
            mNotificationsPresenter.serviceFactory.clear();
            ((UserPrefs) mNotificationsPresenter.webApi).setUserLoggedIn(false);
            ((NotificationView) mNotificationsPresenter.getView()).showLoggedOutError();
        }
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        // Authentication errors skip the dialog and list updates and hand the presenter's activity
        // to ViewUtils.restartApp.
        ViewUtils.restartApp(this.presenter.getActivity());
    }
}
