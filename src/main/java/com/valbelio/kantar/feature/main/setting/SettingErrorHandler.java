/*
 * Maps ErrorHandler's error categories to the presenter's view dialogs. HTTP, network and default
 * errors hide the progress dialog, then show an upgrade, connection or generic error dialog.
 * Authentication errors restart the app through the presenter's activity.
 */
package com.valbelio.kantar.feature.main.setting;

import app.error.ErrorHandler;
import app.common.util.ViewUtils;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import java.io.IOException;

public final class SettingErrorHandler extends ErrorHandler {
    public final SettingFragmentPresenterImpl presenter;

    public SettingErrorHandler(SettingFragmentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleErrorDefault() {
        this.presenter.getView().hideProgressDialog();
        this.presenter.getView().showGenericErrorDialog();
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        ViewUtils.restartApp(this.presenter.getActivity());
    }

    /**
     * Status 410 shows the upgrade dialog. Any other code, such as 500, falls through to
     * handleErrorDefault, which hides progress again and shows the generic dialog.
     */
    @Override
    public final void onHttpError(RetrofitException retrofitException) {
        this.presenter.getView().hideProgressDialog();
        // 410 Gone: this app version is no longer supported
        if (410 == retrofitException.getResponse().code()) {
            this.presenter.getView().showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException ioException) {
        this.presenter.getView().hideProgressDialog();
        this.presenter.getView().showConnectionErrorDialog();
    }
}
