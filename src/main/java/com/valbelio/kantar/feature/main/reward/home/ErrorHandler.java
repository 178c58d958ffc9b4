/*
 * Handles failures of the reward home screen for the RewardHomePresenter it holds, reaching the
 * screen through that presenter's view. HTTP and network handlers first hide the progress dialog
 * and then pick an outcome: HTTP 410 asks for an app upgrade, other HTTP codes fall to the default
 * path that logs the user out, and I/O failures post a NetworkErrorEvent and hide the content. An
 * authentication error restarts the app through the presenter's activity.
 */
package com.valbelio.kantar.feature.main.reward.home;

import android.view.View;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;


import app.common.util.ViewUtils;

import events.NetworkErrorEvent;

import reward.home.RewardHomeContract;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class ErrorHandler extends app.error.ErrorHandler {
    public final RewardHomePresenter presenter;

    public ErrorHandler(RewardHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleErrorDefault() {
        // The logged-in flag is set to false before the shared state is cleared, so that the
        // logged-out error appears only after both are reset.
        RewardHomePresenter presenter = this.presenter;
        ((RewardHomeContract) presenter.getView()).hideProgressDialog();
        ((UserPrefs) presenter.preferences).setUserLoggedIn(false);
        presenter.rewardHomeState.clear();
        ((RewardHomeContract) presenter.getView()).showLoggedOutError();
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse response) {
        ViewUtils.restartApp(presenter.getActivity());
    }

    @Override
    public final void onHttpError(RetrofitException exception) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((RewardHomeContract) presenter.getView()).hideProgressDialog();
        // 410 (Gone) is the only status that shows the upgrade dialog. Any other code, such as
        // 500, goes to handleErrorDefault, which hides the dialog a second time.
        if (HttpURLConnection.HTTP_GONE == exception.getResponse().code()) {
            ((RewardHomeContract) presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException exception) {
        BaseFeedbackPresenter presenter = this.presenter;
        ((RewardHomeContract) presenter.getView()).hideProgressDialog();
        // The cast assumes the presenter's view is a RewardHomeFragment, because the event bus and
        // content view are only reached through that class.
        RewardHomeFragment fragment = (RewardHomeFragment) presenter.getView();
        fragment.getEventBus().post(new NetworkErrorEvent());
        fragment.mContentView.setVisibility(View.GONE);
    }
}
