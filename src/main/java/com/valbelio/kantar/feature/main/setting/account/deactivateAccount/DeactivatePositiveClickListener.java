/*
 * A debounced click listener on the deactivation dialog's positive button. Its click calls
 * onPositiveButtonClicked, and debouncing keeps a quick double tap from sending the request twice.
 */
package com.valbelio.kantar.feature.main.setting.account.deactivateAccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeactivatePositiveClickListener extends DebouncingOnClickListener {
  public final DeactivateAccountFragment.ConfirmDeactivateDialogFragment fragment;

  public DeactivatePositiveClickListener(DeactivateAccountFragment.ConfirmDeactivateDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onPositiveButtonClicked();
  }
}
