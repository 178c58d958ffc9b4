/*
 * Forwards clicks on the confirmation dialog's positive button to the dialog's handler;
 * ButterKnife's debouncing base class drops extra clicks that arrive before the previous one has
 * been handled.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PositiveButtonClickListener extends DebouncingOnClickListener {
  public final EmailChangeFragment.EmailChangedDialogFragment target;

  public PositiveButtonClickListener(EmailChangeFragment.EmailChangedDialogFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onPositiveButtonClick();
  }
}
