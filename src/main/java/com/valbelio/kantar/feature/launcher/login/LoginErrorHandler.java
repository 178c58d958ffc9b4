/*
 * Turns failures of a login request into feedback on the login screen. Each callback gets the view
 * from the presenter and dismisses the progress dialog first. Validation and authentication errors
 * branch on the status-code string, and both also clear the password field. Authentication errors
 * are also reported to analytics, and they push false into the presenter's login-state subject,
 * which LoginFragment sets to true when a login starts. Most branches cast the view to
 * LoginFragment, so they need that fragment to be attached.
 */
package com.valbelio.kantar.feature.launcher.login;

import android.view.View;

import app.error.ErrorHandler;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import app.analytics.Analytics;

import app.launcher.callbacks.LoginView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LoginErrorHandler extends ErrorHandler {

  public final LoginPresenter presenter;

  public LoginErrorHandler(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Only a 410 response gets the upgrade dialog; any other status, for example 500, falls through
   * to the generic error dialog.
   */
  @Override
  public final void onHttpError(RetrofitException exception) {
    LoginView view = (LoginView) presenter.getView();
    view.hideProgressDialog();
    // 410 means this app version is no longer accepted
    if(410 == exception.getResponse().code()){
      view.showAppUpgradeRequiredDialog();
    }
    else {
      view.showGenericErrorDialog();
    }
  }

  /**
   * Any IOException, such as a connection that cannot be opened, is shown as a connection problem
   * rather than as a server error.
   */
  @Override
  public final void onNetworkError(IOException exception) {
    LoginView view = (LoginView) presenter.getView();
    view.hideProgressDialog();
    view.showConnectionErrorDialog();
  }

  /**
   * Unlike onAuthenticationError, this path neither tracks an analytics event nor changes the
   * login-state subject.
   */
  @Override
  public final void onValidationError(StatusErrorResponse errorResponse) {
    LoginView view = (LoginView) presenter.getView();
    view.hideProgressDialog();
    ((LoginFragment) view).mEditTextPassword.setText(null);

    // The switch compares strings exactly, so a status code in different case reaches the default
    // branch.
    switch (errorResponse.getStatusCode()) {
      case "ERROR_AUTH_USED_UNCONFIRMED_EMAIL":
        ((LoginFragment) view).showLoginError(R.string.error_login_unconfirmed);
        break;
      case "ERROR_UNEXPECTED_LOGIN":
        ((LoginFragment) view).showErrorDialog(R.string.error_generic_header_oops, R.string.error_login_set_to_facebook);
        break;
      case "INVALID_TIMESTAMP":
      case "INVALID_NONCE":
      case "INVALID_PACKAGE":
      case "INVALID_DEVICE":
      // These five codes share one branch, which shows the device-not-supported panel and hides
      // the logo, the login and sign-up groups, and the login button, so no further login attempt
      // can be made from this screen.
      case "INVALID_TOKEN": {
        LoginFragment fragment = (LoginFragment) view;
        fragment.deviceNotSupportedGroup.setVisibility(View.VISIBLE);
        fragment.logoViewGroup.setVisibility(View.GONE);
        fragment.loginViewGroup.setVisibility(View.GONE);
        fragment.signUpViewGroup.setVisibility(View.GONE);
        fragment.mButtonLogin.setVisibility(View.GONE);
        break;
      }
      case "INVALID_FACEBOOK_TOKEN":
        // This branch only repeats what this method has already done (hide progress, clear the
        // password), so no message appears.
        this.handleErrorDefault();
        break;
      case "EMPTY_PASSWORD":
        ((LoginFragment) view).showLoginError(R.string.error_generic_password);
        break;
      case "FB_USER_NOT_REGISTERED":
        ((LoginFragment) view).showErrorDialog(R.string.error_generic_header_just_checking, R.string.error_login_fb_user_not_register);
        break;
      case "NO_EMAIL_FOUND":
        ((LoginFragment) view).showErrorDialog(R.string.error_generic_header_sorry, R.string.error_fb_login_no_email);
        break;
      // Unknown validation codes get the generic dialog, whereas unknown authentication codes only
      // reset the form.
      default:
        view.showGenericErrorDialog();
        break;
    }
  }

  /**
   * Every authentication failure is tracked before the switch runs, whichever message is shown
   * afterwards.
   */
  @Override
  public final void onAuthenticationError(StatusErrorResponse errorResponse) {
    LoginView view = (LoginView) presenter.getView();
    view.hideProgressDialog();
    ((LoginFragment) view).mEditTextPassword.setText(null);

    // The analytics message joins code and description, for example "Code: ERROR_AUTH_TEMP_BLOCK,
    // Desc: " followed by the server's text.
    String message = "Code: " + errorResponse.getStatusCode()
        + ", Desc: " + errorResponse.getDescription();

    Map<String, Object> eventMapObject = new HashMap<>();
    eventMapObject.put("message", message);
    Analytics.track("login_email_initiated_failed", eventMapObject);
    // Emitting false marks the login as no longer in progress for the presenter's combined
    // streams.
    presenter.loginStateSubject.onNext(false);

    switch (errorResponse.getStatusCode()) {
      case "ERROR_AUTH_ADMIN_DISABLED":
        ((LoginFragment) view).showLoginError(R.string.error_login_disabled);
        break;
      case "ERROR_AUTH_USED_UNCONFIRMED_EMAIL":
        ((LoginFragment) view).showLoginError(R.string.error_login_unconfirmed);
        break;
      case "ERROR_AUTH_TEMP_BLOCK":
        ((LoginFragment) view).showLoginError(R.string.error_login_temp_disabled);
        break;
      case "ERROR_AUTHENTICATION_FAILED":
        ((LoginFragment) view).showLoginError(R.string.error_login_wrong_credentials);
        break;
      case "ERROR_UNEXPECTED_LOGIN":
        ((LoginFragment) view).showErrorDialog(R.string.error_generic_header_oops, R.string.error_login_set_to_facebook);
        break;
      case "INVALID_FACEBOOK_TOKEN":
        this.handleErrorDefault();
        break;
      case "FB_USER_NOT_REGISTERED":
        ((LoginFragment) view).showErrorDialog(R.string.error_generic_header_just_checking, R.string.error_login_fb_user_not_register);
        break;
      case "NO_EMAIL_FOUND":
        ((LoginFragment) view).showErrorDialog(R.string.error_generic_header_sorry, R.string.error_fb_login_no_email);
        break;
      // Unknown codes end in handleErrorDefault, which shows no message.
      default:
        this.handleErrorDefault();
        break;
    }
  }

  /**
   * This is the fallback of both switches. It also clears the password, so the user must retype it
   * after any handled failure.
   */
  @Override
  public final void handleErrorDefault() {
    LoginView view = (LoginView) presenter.getView();
    view.hideProgressDialog();
    ((LoginFragment) view).mEditTextPassword.setText(null);
  }
}
