/*
 * Turns each kind of failed reset-password request into a change on the screen. Every path first
 * closes the progress dialog. HTTP errors split on status 410, and validation errors split on the
 * server status code. Anything unmatched falls back to the generic error dialog.
 */
package com.valbelio.kantar.feature.launcher.resetpassword;

import android.view.View;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import app.error.ErrorHandler;
import app.analytics.Analytics;

import java.io.IOException;
import java.util.HashMap;

public final class ResetPasswordErrorHandler extends ErrorHandler {

    public final ResetPasswordPresenter presenter;

    public ResetPasswordErrorHandler(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onHttpError(RetrofitException error) {
        presenter.getView().hideProgressDialog();
        // 410 means the app must be upgraded, so it gets its own dialog; any other status, for
        // example 500, goes to the generic dialog.
        if (410 == error.getResponse().code()) {
            presenter.getView().showAppUpgradeRequiredDialog();
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void onNetworkError(IOException error) {
        presenter.getView().hideProgressDialog();
        presenter.getView().showConnectionErrorDialog();
    }

    @Override
    public final void onValidationError(StatusErrorResponse error) {
        presenter.getView().hideProgressDialog();

        // The status code is logged to analytics before branching, so even codes with no dedicated
        // UI are recorded.
        String statusCode = error.getStatusCode();
        HashMap<String, String> params = new HashMap<>();
        params.put("message", statusCode);
        Analytics.logEvent("forgot_password_done_tapped_failed", params);

        if ("ERROR_NOT_FOUND".equals(error.getStatusCode())) {
            // Casts the view to the concrete fragment to reach its inline error label; this fails
            // if the view is any other ResetPasswordView.
            ResetPasswordFragment fragment = (ResetPasswordFragment) presenter.getView();
            fragment.mTextViewError.setText(R.string.error_email_not_found);
            fragment.mTextViewError.setVisibility(View.VISIBLE);
        } else if ("ERROR_DISABLED_USER_DOES_NOT_HAVE_NEEDED_RIGHTS".equals(error.getStatusCode())) {
            ResetPasswordFragment fragment = (ResetPasswordFragment) presenter.getView();
            fragment.showGenericMessageDialog(null, error.getDescription(),
                    fragment.getString(R.string.date_picker_ok_button), null, null);
        } else {
            handleErrorDefault();
        }
    }

    @Override
    public final void handleErrorDefault() {
        // The progress dialog is hidden again here because this method is also reached directly
        // from ErrorHandler, not only from the branches above.
        presenter.getView().hideProgressDialog();
        presenter.getView().showGenericErrorDialog();
    }

}
