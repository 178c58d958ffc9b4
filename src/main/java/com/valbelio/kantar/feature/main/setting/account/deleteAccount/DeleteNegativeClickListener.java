/*
 * A debounced listener on the delete dialog's negative button. Its click calls
 * onNegativeButtonClicked, and debouncing drops a click that arrives before the previous one has
 * been handled.
 */
package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteNegativeClickListener extends DebouncingOnClickListener {
  public final DeleteAccountFragment.ConfirmDeleteMyAccountDialogFragment fragment;

  public DeleteNegativeClickListener(DeleteAccountFragment.ConfirmDeleteMyAccountDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onNegativeButtonClicked();
  }
}
