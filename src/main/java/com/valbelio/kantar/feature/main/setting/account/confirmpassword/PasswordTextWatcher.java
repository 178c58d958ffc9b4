/*
 * Keeps the confirm button enabled only while the password field has text.
 */
package com.valbelio.kantar.feature.main.setting.account.confirmpassword;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordTextWatcher implements TextWatcher {

  public final ConfirmPasswordFragment fragment;

  public PasswordTextWatcher(ConfirmPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // ignore this
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // ignore this
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Length is rechecked after every edit, so typing "a" enables the button and deleting it
    // disables it again.
    this.fragment.mButtonAction.setEnabled(editable.length() > 0);
  }
}
