/*
 * Looks up the logout dialog's negative and positive confirm buttons and attaches a debounced
 * listener to each. It keeps no reference to the target or to either view.
 */
package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DeleteAccountFragment$ConfirmLogoutDialogFragment_ViewBinding implements Unbinder {
  public DeleteAccountFragment$ConfirmLogoutDialogFragment_ViewBinding(DeleteAccountFragment.ConfirmLogoutDialogFragment target,
      View source) {
    View view;
    // Both lookups throw if the inflated layout lacks the id.
    view = Utils.findRequiredView(source, R.id.logout_confirm_button_negative, "method 'onNegativeButtonClick'");
    view.setOnClickListener(new LogoutNegativeClickListener());
    view = Utils.findRequiredView(source, R.id.logout_confirm_button_positive, "method 'onPositiveButtonClick'");
    view.setOnClickListener(new LogoutPositiveClickListener());
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
