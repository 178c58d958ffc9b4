/*
 * Binds the deactivate screen's two buttons. The constructor stores the deactivate button in the
 * fragment's btn_deactivate field and gives both buttons a debounced DeactivateClickListener.
 * Unbind reverses all of this and throws if it is called twice.
 */
package com.valbelio.kantar.feature.main.setting.account.deactivateAccount;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.deactivate.DeactivateClickListener;

public class DeactivateAccountFragment_ViewBinding implements Unbinder {
  public DeactivateAccountFragment target;

  public View deactivateView;

  public View cancelView;

  public DeactivateAccountFragment_ViewBinding(final DeactivateAccountFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_account_button_deactivate, "field 'btn_deactivate' and method 'onDeactivateAccountClicked'");
    // castView throws if the view found is not a Button, so the layout must use a Button for this
    // id.
    target.btn_deactivate = Utils.castView(view, R.id.setting_account_button_deactivate, "field 'btn_deactivate'", Button.class);
    deactivateView = view;
    // The same listener class serves both buttons; it gets 0 here and 1 for the cancel button.
    view.setOnClickListener(new DeactivateClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.deactivate_cancel, "method 'onDeactiveCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DeactivateClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    DeactivateAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the fragment from holding the view after unbind.
    target.btn_deactivate = null;

    deactivateView.setOnClickListener(null);
    deactivateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
