/*
 * Turns failures of the email-change request into feedback on the presenter's view. Each override
 * first hides the progress dialog. It then picks one outcome by error kind: a field error under
 * the email or password box, a message dialog, the banner text view, the connection dialog, the
 * upgrade dialog, or the generic error dialog as the fallback. Several branches cast the view to
 * EmailChangeFragment to reach its bound widgets, so that fragment must be the presenter's view
 * when an error arrives.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import android.text.TextUtils;
import android.view.View;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;

import app.error.ErrorHandler;
import app.common.util.ViewUtils;

public final class ChangeEmailErrorHandler extends ErrorHandler {

    /**
     * The view is read through the presenter on every callback instead of being stored here, so
     * each error reaches whichever view the presenter holds at that moment.
     */
    public final EmailChangePresenter presenter;

    public ChangeEmailErrorHandler(EmailChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleErrorDefault() {
        presenter.getView().hideProgressDialog();
        presenter.getView().showGenericErrorDialog();
    }

    @Override
    public void onValidationError(StatusErrorResponse errorResponse) {
        presenter.getView().hideProgressDialog();
        // The duplicate code must match exactly, while INVALID_EMAIL below is matched ignoring
        // case. Any other validation code falls through to the generic dialog.
        if ("DUPLICATE_APP_USER_EMAIL".equals(errorResponse.getStatusCode())) {
            EmailChangeFragment fragment = (EmailChangeFragment) presenter.getView();
            ViewUtils.setFieldError(fragment.getActivity(), fragment.mEditTextEmail,
                    fragment.mErrorEmail, R.string.error_duplicate_email);
        } else if ("INVALID_EMAIL".equalsIgnoreCase(errorResponse.getStatusCode())) {
            EmailChangeFragment fragment = (EmailChangeFragment) presenter.getView();
            String description = errorResponse.getDescription();
            // The dialog body is the server's description text, so its wording comes from the
            // response rather than from local resources.
            fragment.showGenericMessageDialog(
                    fragment.getAppCompatActivity().getString(R.string.error_oops),
                    description,
                    fragment.getString(R.string.date_picker_ok_button),
                    null, null);
        } else {
            presenter.getView().showGenericErrorDialog();
        }
    }

    @Override
    public void onAuthenticationError(StatusErrorResponse errorResponse) {
        presenter.getView().hideProgressDialog();

        // Only the two listed codes get specific feedback; every other authentication code shows
        // the generic dialog.
        switch (errorResponse.getStatusCode()) {
            case "ERROR_AUTHENTICATION_FAILED": {
                EmailChangeFragment fragment = (EmailChangeFragment) presenter.getView();
                ViewUtils.setFieldError(fragment.getActivity(), fragment.mEditTextPassword,
                        fragment.mErrorPassword, R.string.error_incorrect_password);
                break;
            }

            case "ERROR_AUTH_TEMP_BLOCK": {
                EmailChangeFragment fragment = (EmailChangeFragment) presenter.getView();
                String message = presenter.getActivity().getString(R.string.error_login_temp_disabled);
                // The message is a local string resource; if it resolves to empty, the banner is
                // hidden instead of being shown blank.
                if (TextUtils.isEmpty(message)) {
                    fragment.mTextViewError.setVisibility(View.GONE);
                } else {
                    fragment.mTextViewError.setText(message);
                    fragment.mTextViewError.setVisibility(View.VISIBLE);
                    // Hiding both field errors leaves the banner as the only visible error for a
                    // temporary block.
                    fragment.mErrorEmail.setVisibility(View.GONE);
                    fragment.mErrorPassword.setVisibility(View.GONE);
                }
                break;
            }

            default:
                presenter.getView().showGenericErrorDialog();
                break;
        }
    }

    @Override
    public void onNetworkError(IOException exception) {
        presenter.getView().hideProgressDialog();
        presenter.getView().showConnectionErrorDialog();
    }

    @Override
    public void onHttpError(RetrofitException exception) {
        presenter.getView().hideProgressDialog();
        // HTTP 410 shows the upgrade-required dialog; any other status code shows the generic
        // dialog.
        if (410 == exception.getResponse().code()) {
            presenter.getView().showAppUpgradeRequiredDialog();
        } else {
            presenter.getView().showGenericErrorDialog();
        }
    }
}
