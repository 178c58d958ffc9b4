package com.valbelio.kantar.feature.main.setting.account.ralratia;

import app.common.util.ViewUtils;
import app.error.ErrorHandler;
import app.ralratia.RalraTiaPresenter;
import app.ralratia.RalraTiaView;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import java.io.IOException;

/**
 * Maps failures of the e-mail list and save requests to dialogs. Every path hides the progress
 * dialog first, except authentication errors, which restart the app instead.
 */
public final class RalraTiaErrorHandler extends ErrorHandler {
    public final RalraTiaPresenter presenter;

    public RalraTiaErrorHandler(RalraTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleErrorDefault() {
        ((RalraTiaView) presenter.getView()).hideProgressDialog();
        ((RalraTiaView) presenter.getView()).showGenericErrorDialog();
    }

    @Override
    public final void onHttpError(RetrofitException retrofitException) {
        ((RalraTiaView) presenter.getView()).hideProgressDialog();
        // 410 Gone: this app version is no longer supported
        if (410 == retrofitException.getResponse().code()) {
            ((RalraTiaView) presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException ioException) {
        ((RalraTiaView) presenter.getView()).hideProgressDialog();
        ((RalraTiaView) presenter.getView()).showConnectionErrorDialog();
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        ViewUtils.restartApp(presenter.getActivity());
    }
}
