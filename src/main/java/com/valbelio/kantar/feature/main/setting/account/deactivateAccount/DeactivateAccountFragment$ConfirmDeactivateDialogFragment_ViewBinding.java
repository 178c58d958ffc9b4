/*
 * Connects the deactivation confirm dialog's two buttons to its click handlers, and removes those
 * connections on unbind. The constructor looks up each button in the inflated dialog view and
 * keeps a reference to it. It then installs a debounced listener that calls the dialog's negative
 * or positive handler. Unbind releases the target, detaches both listeners and clears both view
 * references.
 */
package com.valbelio.kantar.feature.main.setting.account.deactivateAccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DeactivateAccountFragment$ConfirmDeactivateDialogFragment_ViewBinding implements Unbinder {
  public DeactivateAccountFragment.ConfirmDeactivateDialogFragment target;

  public View negativeView;

  public View positiveView;

  public DeactivateAccountFragment$ConfirmDeactivateDialogFragment_ViewBinding(final DeactivateAccountFragment.ConfirmDeactivateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the string only names the
    // bound method in that error message.
    view = Utils.findRequiredView(source, R.id.deactivation_confirm_button_negative, "method 'onNegativeButtonClicked'");
    negativeView = view;
    view.setOnClickListener(new DeactivateNegativeClickListener(target));
    view = Utils.findRequiredView(source, R.id.deactivation_confirm_button_positive, "method 'onPositiveButtonClicked'");
    positiveView = view;
    view.setOnClickListener(new DeactivatePositiveClickListener(target));
  }

  @Override
  public final void unbind() {
    // A null target marks the binding as already released, so a second unbind throws instead of
    // detaching listeners from views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
