/*
 * A debounced click listener that the logout dialog's binding attaches to its negative confirm
 * button.
 */
package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LogoutNegativeClickListener extends DebouncingOnClickListener {
  @Override
  public final void doClick(View view) {
    throw new NullPointerException();
  }
}
