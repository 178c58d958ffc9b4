/*
 * Binds the delete screen's delete and cancel buttons to one DeleteAccountClickListener class,
 * passing 0 for delete and 1 for cancel. The constructor keeps both views. Unbind detaches the
 * listeners, clears the views and throws on a second call.
 */
package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.reactivation2.DeleteAccountClickListener;

public class DeleteAccountFragment_ViewBinding implements Unbinder {
  public DeleteAccountFragment target;

  public View deleteView;

  public View cancelView;

  public DeleteAccountFragment_ViewBinding(final DeleteAccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_account_button_delete, "method 'onDeactivateAccountClicked'");
    deleteView = view;
    // The int argument is the only thing that tells the delete button's listener apart from the
    // cancel button's.
    view.setOnClickListener(new DeleteAccountClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.delete_cancel, "method 'onDeleteCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DeleteAccountClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
