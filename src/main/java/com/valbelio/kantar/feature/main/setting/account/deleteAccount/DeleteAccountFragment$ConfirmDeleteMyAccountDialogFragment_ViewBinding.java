/*
 * Connects the delete-account confirm dialog's negative and delete buttons to its handlers through
 * debounced listeners. The constructor keeps both views. Unbind releases the target, detaches both
 * listeners and clears the views, and calling unbind a second time throws.
 */
package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DeleteAccountFragment$ConfirmDeleteMyAccountDialogFragment_ViewBinding implements Unbinder {
  public DeleteAccountFragment.ConfirmDeleteMyAccountDialogFragment target;

  public View negativeView;

  public View deleteView;

  public DeleteAccountFragment$ConfirmDeleteMyAccountDialogFragment_ViewBinding(final DeleteAccountFragment.ConfirmDeleteMyAccountDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_confirm_button_negative, "method 'onNegativeButtonClicked'");
    negativeView = view;
    view.setOnClickListener(new DeleteNegativeClickListener(target));
    // findRequiredView throws if the layout lacks this id; the string is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.delete_confirm_button_delete_account, "method 'onDeleteAccountButtonClicked'");
    deleteView = view;
    view.setOnClickListener(new DeletePositiveClickListener(target));
  }

  @Override
  public final void unbind() {
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    negativeView.setOnClickListener(null);
    negativeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
