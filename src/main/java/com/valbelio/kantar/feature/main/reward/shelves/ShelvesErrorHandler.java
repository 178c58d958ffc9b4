/*
 * Routes errors from the shelves load to the presenter's view, with one reaction per kind of
 * error. Network failures hide the shelves and post the failure on the fragment's event bus. HTTP
 * 410 asks for an app upgrade, and any other HTTP code or the default path logs the user out. An
 * authentication error restarts the app. Several branches cast the view to ShelvesFragment, so the
 * handler only works with that view.
 */
package com.valbelio.kantar.feature.main.reward.shelves;

import android.view.View;

import app.error.ErrorHandler;
import app.common.util.ViewUtils;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import events.NetworkErrorEvent;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class ShelvesErrorHandler extends ErrorHandler {

    public final ShelvesPresenter presenter;

    public ShelvesErrorHandler(ShelvesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError(IOException networkException) {
        presenter.getView().hideProgressDialog();
        ShelvesFragment fragment = (ShelvesFragment) presenter.getView();
        fragment.getEventBus().post(new NetworkErrorEvent());
        // The container stays hidden until ShelvesProgressConsumer makes it visible after a
        // successful load.
        fragment.mShelvesContainer.setVisibility(View.GONE);
    }

    @Override
    public void onHttpError(RetrofitException error) {
        final int code = error.getResponse().code();
        // Example: a 410 response shows the upgrade dialog and keeps the session, while a 500
        // falls through to handleErrorDefault and signs the user out.
        if (HttpURLConnection.HTTP_GONE == code) {
            presenter.getView().hideProgressDialog();
            presenter.getView().showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }
    @Override
    public void onAuthenticationError(StatusErrorResponse response) {
        ViewUtils.restartApp(presenter.getActivity());
    }

    @Override
    public void handleErrorDefault() {
        presenter.getView().hideProgressDialog();
        ((UserPrefs) presenter.session).setUserLoggedIn(false);
        presenter.appSettings.clear();
        presenter.getView().showLoggedOutError();
    }
}
