/*
 * A debounced listener on the delete dialog's delete button. Its click calls
 * onDeleteAccountButtonClicked, and debouncing keeps a quick double tap from starting the delete
 * request twice.
 */
package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeletePositiveClickListener extends DebouncingOnClickListener {
  public final DeleteAccountFragment.ConfirmDeleteMyAccountDialogFragment fragment;

  public DeletePositiveClickListener(DeleteAccountFragment.ConfirmDeleteMyAccountDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onDeleteAccountButtonClicked();
  }
}
