/*
 * Binds the email text view of RegistrationSuccessFragment and wires its go-to-login button to a
 * ClickHandler created with code 25; unbind nulls the field, detaches the listener, and throws
 * IllegalStateException if called twice.
 */
package com.valbelio.kantar.feature.launcher.registration;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class RegistrationSuccessFragment_ViewBinding implements Unbinder {
  public RegistrationSuccessFragment target;

  public View viewGoToLogin;

  public RegistrationSuccessFragment_ViewBinding(final RegistrationSuccessFragment target,
      View view) {
    this.target = target;

    target.mTextViewEmail = Utils.findRequiredViewAsType(view, R.id.registration_success_text_view_email, "field 'mTextViewEmail'", TextView.class);
    // The view parameter is reused to hold the button, so the root layout can no longer be reached
    // after this line.
    view = Utils.findRequiredView(view, R.id.btn_go_to_login, "method 'onGoToLoginButtonClicked'");
    viewGoToLogin = view;
    view.setOnClickListener(new ClickHandler(target, 25));
  }

  @Override
  public final void unbind() {
    final RegistrationSuccessFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextViewEmail = null;

    viewGoToLogin.setOnClickListener(null);
    viewGoToLogin = null;
  }
}
