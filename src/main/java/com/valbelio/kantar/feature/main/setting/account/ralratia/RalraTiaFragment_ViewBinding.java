/*
 * Binds the radio group and the continue button of RalraTiaFragment and attaches a
 * FragmentClickListener to the button. unbind nulls both fields and detaches the listener. Both
 * lookups are required, so a layout without rgEmails or email_notif_continue fails when binding.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui2.FragmentClickListener;

import com.kantarworldpanel.shoppix.R;

public class RalraTiaFragment_ViewBinding implements Unbinder {
  public RalraTiaFragment target;

  public View continueButton;

  public RalraTiaFragment_ViewBinding(final RalraTiaFragment target, View source) {
    this.target = target;

    View view;
    target.rgEmails = Utils.findRequiredViewAsType(source, R.id.rgEmails, "field 'rgEmails'", RadioGroup.class);
    // The same view becomes the fragment's Button field and stays here as the reference unbind
    // uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.email_notif_continue, "field 'email_notif_continue' and method 'onRalraTiaContinue'");
    target.email_notif_continue = Utils.castView(view, R.id.email_notif_continue, "field 'email_notif_continue'", Button.class);
    continueButton = view;
    view.setOnClickListener(new FragmentClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    RalraTiaFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgEmails = null;
    target.email_notif_continue = null;

    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
