/*
 * Forwards a tap on the continue button to the confirm dialog's onContinueButtonClicked; the
 * debouncing base class drops a repeat tap that arrives before clicks are re-enabled.
 */
package com.valbelio.kantar.feature.scanner.review;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueButtonClickListener extends DebouncingOnClickListener {
  public final ReceiptReviewFragment.ConfirmDialogFragment dialogFragment;

  public ContinueButtonClickListener(
      ReceiptReviewFragment.ConfirmDialogFragment dialogFragment) {
    this.dialogFragment = dialogFragment;
  }

  @Override
  public void doClick(View view) {
    dialogFragment.onContinueButtonClicked();
  }
}
