/*
 * Reacts to each change of the email field on the verify-account screen by enabling the done
 * button only when the field holds exactly six characters, and hides the keyboard in that case.
 */
package com.valbelio.kantar.feature.launcher.authentication;

import io.reactivex.rxjava3.functions.Consumer;


import app.common.util.ViewUtils;

public final class EmailLengthConsumer implements Consumer<CharSequence> {

  public final VerifyShoppixAccountFragment fragment;

  public EmailLengthConsumer(VerifyShoppixAccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(CharSequence emailChangeEvent) {
    // The event argument is ignored and the length is read straight from the field, so the check
    // always sees the current text.
    int emailLength = fragment.login_edit_text_email.getText().toString().length();
    // A length of six enables the button; five or seven disables it.
    if (emailLength == 6) {
      fragment.btnDone.setEnabled(true);
      ViewUtils.hideKeyboard(fragment.getActivity());
    } else {
      fragment.btnDone.setEnabled(false);
    }
  }
}
