/*
 * Applies one boolean from the presenter's combined streams to the login screen, with index
 * choosing the target. Index 0 enables or disables the login button. Any other index shows or
 * hides the email error by swapping the text colour, the background and the error label together.
 */
package com.valbelio.kantar.feature.launcher.login;

import android.view.View;

import com.kantarworldpanel.shoppix.R;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginViewStateConsumer implements Consumer<Boolean> {

  public final int index;
  public final LoginPresenter presenter;

  public LoginViewStateConsumer(LoginPresenter presenter, int index) {
    this.index = index;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Boolean state) {
    switch (index) {
      case 0 : {
        LoginFragment fragment = (LoginFragment) presenter.getView();
        boolean loginButtonEnabled = state;
        fragment.mButtonLogin.setEnabled(loginButtonEnabled);
        return;
      }
      // Both colours are resolved on every emission, so fragment.getActivity() must be non-null
      // while this subscription is live.
      default : {
        LoginFragment fragment = (LoginFragment) presenter.getView();
        boolean showEmailError = state;
        int defaultColor = ContextCompat.getColor(fragment.getActivity(), R.color.textColorDark);
        int errorColor = ContextCompat.getColor(fragment.getActivity(), R.color.textColorError);
        // True selects the error colour, background and visible label; false restores the defaults
        // and removes the label from the layout with GONE.
        fragment.mEditTextEmail.setTextColor(showEmailError ? errorColor : defaultColor);
        fragment.mEditTextEmail.setBackgroundResource(showEmailError ? R.drawable.edit_text_error_background
            : R.drawable.edit_text_default_background);
        fragment.mErrorEmail.setVisibility(showEmailError ? View.VISIBLE : View.GONE);
        return;
      }
    }
  }
}
