/*
 * Forwards a positive-button click to onPositiveButtonClick. The ButterKnife debouncing base drops
 * repeat clicks that arrive in the same main-thread pass, so a double tap makes one call.
 */
package com.valbelio.kantar.feature.main.setting.account.passwordchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PasswordChangedDialogClickListener extends DebouncingOnClickListener {
    public final PasswordChangeFragment.PasswordChangedDialogFragment dialogFragment;

    public PasswordChangedDialogClickListener(PasswordChangeFragment.PasswordChangedDialogFragment dialogFragment){
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void doClick(View view){
        dialogFragment.onPositiveButtonClick();
    }
}
