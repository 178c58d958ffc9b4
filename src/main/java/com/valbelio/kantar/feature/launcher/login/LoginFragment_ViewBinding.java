/*
 * Connects LoginFragment to its inflated layout. The constructor finds each required view, assigns
 * it to the fragment's package-visible fields, and installs click listeners on the four clickable
 * views. unbind reverses this exactly once: it nulls the fragment's fields and detaches and drops
 * each listener view. The fragment's view fields are only valid between the two calls.
 */
package com.valbelio.kantar.feature.launcher.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.launcher.callbacks.LoginClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.kantarworldpanel.shoppix.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment fragment;

  /**
   * Each clickable view is also kept here so that unbind can remove its listener.
   */
  public View loginButtonView;

  public View fbButtonView;

  public View signUpView;

  public View resetPasswordView;

  /**
   * Each lookup throws if the layout lacks the id or the view has the wrong type; the quoted
   * description names the field or method in that error.
   */
  public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
    this.fragment = fragment;

		        fragment.mEditTextEmail  = Utils
            .findRequiredViewAsType(source, R.id.login_edit_text_email,
                "field 'mEditTextEmail'",
                EditText.class);
		        fragment.mErrorEmail  = Utils
            .findRequiredViewAsType(source, R.id.login_error_email,
                "field 'mErrorEmail'",
                TextView.class);
		        fragment.mLabelPassword  = Utils
            .findRequiredViewAsType(source, R.id.login_label_password,
                "field 'mLabelPassword'",
                TextView.class);
		        fragment.mEditTextPassword  = Utils
            .findRequiredViewAsType(source, R.id.login_edit_text_password,
                "field 'mEditTextPassword'",
                EditText.class);
		        fragment.mTextViewError  = Utils
            .findRequiredViewAsType(source, R.id.login_text_view_error,
                "field 'mTextViewError'",
                TextView.class);

            // The view is first found as a plain View because it serves both as the mButtonLogin
            // field and as a click target; castView then checks that it is a Button.
            loginButtonView  = Utils
            .findRequiredView(source, R.id.login_button_login,
                "field 'mButtonLogin' and method 'onButtonLoginClick'");
            fragment.mButtonLogin  = Utils
            .castView(loginButtonView, R.id.login_button_login,
                "field 'mButtonLogin'", Button.class);
        // Each LoginClickListener gets the fragment and its own index: 0 for login, 1 for
        // Facebook, 2 for sign-up and 3 for reset, matching the method named in each lookup's
        // description.
        loginButtonView.setOnClickListener(new LoginClickListener(fragment, 0));

		        // No click listener is set here; the fragment registers a Facebook callback on
		        // this button instead.
		        fragment.mLoginButton  = Utils
            .findRequiredViewAsType(source, R.id.login_button,
                "field 'mLoginButton'",
                LoginButton.class);

            fbButtonView  = Utils
            .findRequiredView(source, R.id.login_button_fb,
                "field 'mFbLogin' and method 'onButtonFbClick'");
            fragment.mFbLogin  = Utils
            .castView(fbButtonView, R.id.login_button_fb,
                "field 'mFbLogin'", Button.class);
        fbButtonView.setOnClickListener(new LoginClickListener(fragment, 1));

		        fragment.deviceNotSupportedGroup  = Utils
            .findRequiredViewAsType(source, R.id.device_not_supported_error_view,
                "field 'deviceNotSupportedGroup'",
                ViewGroup.class);
		        fragment.logoViewGroup  = Utils
            .findRequiredViewAsType(source, R.id.logo_view_group,
                "field 'logoViewGroup'",
                ViewGroup.class);
		        fragment.loginViewGroup  = Utils
            .findRequiredViewAsType(source, R.id.login_view_group,
                "field 'loginViewGroup'",
                ViewGroup.class);
		        fragment.signUpViewGroup  = Utils
            .findRequiredViewAsType(source, R.id.signUp_view_group,
                "field 'signUpViewGroup'",
                ViewGroup.class);
		        // Sign-up and reset are bound only for clicks, so the fragment has no field for
		        // them.
		        signUpView  = Utils
            .findRequiredView(source, R.id.login_lablewelcome_button_signup, "method 'onButtonSignupClick'");
		        signUpView.setOnClickListener(new LoginClickListener(fragment, 2));
		        resetPasswordView  = Utils
            .findRequiredView(source, R.id.login_button_reset_password, "method 'onButtonResetPasswordClick'");
		        resetPasswordView.setOnClickListener(new LoginClickListener(fragment, 3));
  }

  @Override
  public final void unbind() {
    LoginFragment fragment = this.fragment;
    // A second call throws, because the fragment reference was cleared by the first.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

		    // After this point the fragment must not touch these fields, since they are null until
		    // the layout is bound again.
		    fragment.mEditTextEmail  = null;
		    fragment.mErrorEmail  = null;
		    fragment.mLabelPassword  = null;
		    fragment.mEditTextPassword  = null;
		    fragment.mTextViewError  = null;
		    fragment.mButtonLogin  = null;
		    fragment.mLoginButton  = null;
		    fragment.mFbLogin  = null;
		    fragment.deviceNotSupportedGroup  = null;
		    fragment.logoViewGroup  = null;
		    fragment.loginViewGroup  = null;
		    fragment.signUpViewGroup  = null;

		        // Listeners are detached before the references are dropped, so the views stop
		        // holding listeners that refer to the fragment.
		        loginButtonView.setOnClickListener(null);
		        loginButtonView = null;

		        fbButtonView.setOnClickListener(null);
		        fbButtonView = null;

		        signUpView.setOnClickListener(null);
		        signUpView = null;

		        resetPasswordView.setOnClickListener(null);
		        resetPasswordView = null;
  }
}
