/*
 * Turns failures from the reactivation request into feedback on the presenter's view, with one
 * override per error kind from ErrorHandler. Every path first hides the progress dialog. It then
 * picks a dialog or an inline message from the HTTP code or from the server's status code.
 */
package com.valbelio.kantar.feature.launcher.reactivation;

import android.view.View;

import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;

import app.error.ErrorHandler;
import app.reactivation.ReactivationPresenter;
import app.reactivation.ReactivationView;

public final class ReactivationErrorHandler extends ErrorHandler {
    public final ReactivationPresenter presenter;

    public ReactivationErrorHandler(ReactivationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpError(RetrofitException error) {
        ReactivationView view = presenter.getView();
        view.hideProgressDialog();
        // HTTP 410 leads to the app-upgrade dialog. Any other code, such as 500, falls through to
        // the generic error dialog.
        if (410 == error.getResponse().code()) {
            view.showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public void onNetworkError(IOException error) {
        ReactivationView view = presenter.getView();
        view.hideProgressDialog();
        view.showConnectionErrorDialog();
    }

    @Override
    public void onValidationError(StatusErrorResponse errorResponse) {
        ReactivationView view = presenter.getView();
        view.hideProgressDialog();
        // A switch on a String throws NullPointerException if the status code is null. Codes other
        // than the two below only close the progress dialog.
        switch (errorResponse.getStatusCode()) {
            case "MORPHEUS_ERROR":
                // The server description is matched against the localized error_unable_disabled
                // text. If it contains that text, no dialog appears at all.
                if (!errorResponse.getDescription().contains(presenter.getActivity().getString(R.string.error_unable_disabled))) {
                    ReactivationFragment v = (ReactivationFragment) view;
                    v.showGenericMessageDialog(v.getString(R.string.error_generic_header_oops),
                            v.getString(R.string.error_morpheus),
                            v.getString(R.string.date_picker_ok_button),
                            null,
                            null);
                }
                break;
            case "DUPLICATE_APP_USER_EMAIL":
                // The cast assumes the presenter's view is a ReactivationFragment. The
                // duplicate-email message, with the minimum age filled in, goes into the inline
                // error text rather than a dialog.
                ReactivationFragment v = (ReactivationFragment) view;
                v.errorTermsConditions.setText(v.getActivity().getString(R.string.error_duplicate_email, KantarApp.minAge));
                v.errorTermsConditions.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleErrorDefault() {
        ReactivationView view = presenter.getView();
        view.hideProgressDialog();
        view.showGenericErrorDialog();
    }
}
