package com.valbelio.kantar.feature.main.survey;

import app.common.util.ViewUtils;
import app.error.ErrorHandler;
import app.survey.SurveyListPresenter;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import java.io.IOException;

/**
 * Maps survey list failures onto the screen. Every path first stops the progress dialog, the pull
 * to refresh and the pending page request, so a later scroll or refresh can try again.
 */
public final class SurveyListErrorHandler extends ErrorHandler {
    public final SurveyListPresenter presenter;

    public SurveyListErrorHandler(SurveyListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns false when the screen is gone and there is nothing to show the error on.
     */
    private boolean stopLoading() {
        SurveyListFragment fragment = (SurveyListFragment) presenter.getView();
        if (fragment == null) {
            return false;
        }
        fragment.hideProgressDialog();
        if (fragment.mPullToRefreshLayout != null) {
            fragment.mPullToRefreshLayout.setRefreshing(false);
        }
        if (fragment.paginationListener != null) {
            fragment.paginationListener.loadRequested = false;
        }
        return true;
    }

    @Override
    public final void handleErrorDefault() {
        if (stopLoading()) {
            presenter.getView().showGenericErrorDialog();
        }
    }

    @Override
    public final void onHttpError(RetrofitException retrofitException) {
        if (!stopLoading()) {
            return;
        }
        // 410 Gone: this app version is no longer supported
        if (410 == retrofitException.getResponse().code()) {
            presenter.getView().showAppUpgradeRequiredDialog();
        } else {
            presenter.getView().showGenericErrorDialog();
        }
    }

    @Override
    public final void onNetworkError(IOException ioException) {
        if (stopLoading()) {
            presenter.getView().showConnectionErrorDialog();
        }
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        ViewUtils.restartApp(presenter.getActivity());
    }
}
