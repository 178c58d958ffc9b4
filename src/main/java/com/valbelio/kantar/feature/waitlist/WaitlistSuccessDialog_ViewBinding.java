/*
 * Attaches a click listener to the dialog's logout button when binding happens and removes it in
 * unbind. unbind throws if it is called a second time.
 */
package com.valbelio.kantar.feature.waitlist;

import android.view.View;

import app.actions.ClickHandler;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class WaitlistSuccessDialog_ViewBinding implements Unbinder {
  public WaitlistSuccessDialog target;

  public View logoutButton;

  public WaitlistSuccessDialog_ViewBinding(final WaitlistSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onLogoutClicked'");
    // The view is kept so that unbind can clear its listener; the target itself holds no reference
    // to this button.
    logoutButton = view;
    view.setOnClickListener(new ClickHandler(target, 27));
  }

  @Override
  public void unbind() {
    // A null target marks a binding that has already been released, so the second call fails here
    // before it touches the button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
