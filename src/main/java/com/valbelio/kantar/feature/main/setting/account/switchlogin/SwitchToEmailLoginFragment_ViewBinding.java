/*
 * Fills the fragment's annotated view fields from its layout and wires the done button's click.
 * The constructor looks up each view by id, checks its type and stores it on the fragment. unbind
 * undoes all of it, following ButterKnife's Unbinder contract.
 */
package com.valbelio.kantar.feature.main.setting.account.switchlogin;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SwitchToEmailLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public SwitchToEmailLoginFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  public View doneView;

  public SwitchToEmailLoginFragment_ViewBinding(final SwitchToEmailLoginFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type. The quoted
    // description names the field in that error.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.change_login_edit_text_email, "field 'editTextEmail'", EditText.class);
    target.errorEmail = Utils.findRequiredViewAsType(source, R.id.change_login_error_email, "field 'errorEmail'", TextView.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.change_login_edit_text_password, "field 'editTextPassword'", EditText.class);
    target.errorPassword = Utils.findRequiredViewAsType(source, R.id.change_login_error_password, "field 'errorPassword'", TextView.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.change_login_edit_text_confirm_password, "field 'editTextConfirmPassword'", EditText.class);
    target.errorConfirmPassword = Utils.findRequiredViewAsType(source, R.id.change_login_error_confirm_password, "field 'errorConfirmPassword'", TextView.class);
    // Looked up once and then cast, because the same view is both the mDone field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.change_login_done, "field 'mDone' and method 'onSubmitClicked'");
    target.mDone = Utils.castView(view, R.id.change_login_done, "field 'mDone'", Button.class);
    doneView = view;
    // The listener is a ClickHandler built with the fragment and 3.
    view.setOnClickListener(new ClickHandler(target, 3));
  }

  @Override
  public final void unbind() {
    SwitchToEmailLoginFragment target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.errorEmail = null;
    target.editTextPassword = null;
    target.errorPassword = null;
    target.editTextConfirmPassword = null;
    target.errorConfirmPassword = null;
    target.mDone = null;

    // Detaching the listener drops the handler's reference to the fragment held through the
    // button.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
