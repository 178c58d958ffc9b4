/*
 * Relays every checked-state change of a compound button to the confirm dialog's
 * onDeleteAccountButtonClicked with the new value, so unchecking is reported as well as checking,
 * with no debouncing.
 */
package com.valbelio.kantar.feature.scanner.review;

import android.widget.CompoundButton;

public final class DeleteAccountCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final ReceiptReviewFragment.ConfirmDialogFragment dialogFragment;

  public DeleteAccountCheckedListener(
      ReceiptReviewFragment.ConfirmDialogFragment dialogFragment) {
    this.dialogFragment = dialogFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    dialogFragment.onDeleteAccountButtonClicked(isChecked);
  }
}
