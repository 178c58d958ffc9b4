/*
 * A debounced click listener on the deactivation dialog's negative button. Its click calls the
 * dialog's onNegativeButtonClicked, and Butter Knife's debouncing drops a second click that
 * arrives before the first one has been handled.
 */
package com.valbelio.kantar.feature.main.setting.account.deactivateAccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeactivateNegativeClickListener extends DebouncingOnClickListener {
  public final DeactivateAccountFragment.ConfirmDeactivateDialogFragment fragment;

  public DeactivateNegativeClickListener(DeactivateAccountFragment.ConfirmDeactivateDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onNegativeButtonClicked();
  }
}
