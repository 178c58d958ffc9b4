/*
 * Maps each failure of the password-confirmation request onto the screen: every handler first
 * hides the progress dialog, then shows either a dialog or an inline error. The authentication,
 * validation and fallback handlers also clear the typed password and reach the fragment's views
 * directly, so for them the presenter's view must be a ConfirmPasswordFragment, not just any
 * ConfirmPasswordView.
 */
package com.valbelio.kantar.feature.main.setting.account.confirmpassword;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;
import app.error.ErrorHandler;
import app.confirmpassword.ConfirmPasswordPresenter;
import app.confirmpassword.ConfirmPasswordView;

import java.io.IOException;

public final class ConfirmPasswordErrorHandler extends ErrorHandler {

  /**
   * Presenter whose current view receives every update; getView() is read again on each call
   * rather than cached.
   */
  public final ConfirmPasswordPresenter presenter;

  public ConfirmPasswordErrorHandler(ConfirmPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNetworkError(IOException iOException) {
    ((ConfirmPasswordView) this.presenter.getView()).hideProgressDialog();
    ((ConfirmPasswordView) this.presenter.getView()).showConnectionErrorDialog();
  }

  @Override
  public void onHttpError(RetrofitException retrofitException) {
    ((ConfirmPasswordView) this.presenter.getView()).hideProgressDialog();
    // HTTP 410 is the only status treated as "upgrade required"; any other code, such as 500,
    // falls to the generic error dialog. getResponse() must be non-null here.
    if (410
        == retrofitException.getResponse().code()) {
      ((ConfirmPasswordView) this.presenter.getView()).showAppUpgradeRequiredDialog();
    } else {
      ((ConfirmPasswordView) this.presenter.getView()).showGenericErrorDialog();
    }
  }

  @Override
  public void onAuthenticationError(StatusErrorResponse response) {
    ((ConfirmPasswordView) this.presenter.getView()).hideProgressDialog();
    ((ConfirmPasswordFragment) this.presenter.getView()).mEditTextPassword.setText("");
    // A wrong password keeps the user on the page with an inline message instead of a dialog, so
    // they can retype at once.
    ConfirmPasswordFragment fragment = (ConfirmPasswordFragment) this.presenter.getView();
    fragment.mTextViewError.setText(R.string.error_incorrect_password);
    fragment.mTextViewError.setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void onValidationError(StatusErrorResponse response) {
    ((ConfirmPasswordView) this.presenter.getView()).hideProgressDialog();
    ((ConfirmPasswordFragment) this.presenter.getView()).mEditTextPassword.setText("");
    String statusCode = response.getStatusCode();
    // Switching on a String calls hashCode on it, so a null status code throws
    // NullPointerException before any case is reached.
    switch (statusCode) {
      case "FB_DETAILS_MISMATCH": {
        ConfirmPasswordFragment fragment = (ConfirmPasswordFragment) this.presenter.getView();
        // The password is already cleared above; this dialog only explains the Facebook mismatch
        // and offers a single button labelled from date_picker_ok_button.
        fragment.showGenericMessageDialog(fragment.getString(R.string.error_generic_header_oops),
            fragment.getString(R.string.error_settings_validate_facebook_token),
            fragment.getString(R.string.date_picker_ok_button), null, null);
        return;
      }
      case "EMPTY_PASSWORD": {
        ConfirmPasswordFragment fragment = (ConfirmPasswordFragment) this.presenter.getView();
        // An empty password is reported inline with the format message, like an authentication
        // failure, rather than by dialog.
        fragment.mTextViewError.setText(R.string.error_password_invalid_format);
        fragment.mTextViewError.setVisibility(android.view.View.VISIBLE);
        return;
      }
      // Any other status code, including unknown ones, gets the generic dialog.
      default:
        ((ConfirmPasswordView) this.presenter.getView()).showGenericErrorDialog();
        return;
    }
  }

  @Override
  public void handleErrorDefault() {
    ((ConfirmPasswordView) this.presenter.getView()).hideProgressDialog();
    ((ConfirmPasswordFragment) this.presenter.getView()).mEditTextPassword.setText("");
    ((ConfirmPasswordView) this.presenter.getView()).showGenericErrorDialog();
  }
}
