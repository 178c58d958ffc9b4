/*
 * Connects EmailChangeFragment's widget fields to views in its inflated layout and detaches them
 * again. The constructor looks up each view by id, checks its type, stores it into the fragment
 * field, and attaches the action button's click listener; unbind reverses all of this. The
 * fragment's fields are valid only between construction of this object and the call to unbind.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.ui2.FragmentClickListener;

public class EmailChangeFragment_ViewBinding implements Unbinder {
  public EmailChangeFragment target;

  public View buttonActionView;

  public EmailChangeFragment_ViewBinding(final EmailChangeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different class.
    target.mTextCurrentEmail = Utils.findRequiredViewAsType(source, R.id.change_email_text_current_email, "field 'mTextCurrentEmail'", TextView.class);
    target.mLabelNewEmail = Utils.findRequiredViewAsType(source, R.id.change_email_label_new_email, "field 'mLabelNewEmail'", TextView.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.change_email_edit_text_email, "field 'mEditTextEmail'", EditText.class);
    target.mTextViewError = Utils.findRequiredViewAsType(source, R.id.change_email_text_view_error, "field 'mTextViewError'", TextView.class);
    target.mErrorEmail = Utils.findRequiredViewAsType(source, R.id.change_email_error_email, "field 'mErrorEmail'", TextView.class);
    // The action button is fetched untyped first because the same view both fills the field and
    // receives the listener; castView then checks its class.
    view = Utils.findRequiredView(source, R.id.change_email_action_button, "field 'mButtonAction' and method 'onButtonActionClicked'");
    target.mButtonAction = Utils.castView(view, R.id.change_email_action_button, "field 'mButtonAction'", Button.class);
    // Kept here so unbind can remove the listener even after the fragment's own field has been
    // cleared.
    buttonActionView = view;
    view.setOnClickListener(new FragmentClickListener(target, 1));
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.change_email_edit_existing_password, "field 'mEditTextPassword'", EditText.class);
    target.mErrorPassword = Utils.findRequiredViewAsType(source, R.id.change_email_error_existing_password, "field 'mErrorPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailChangeFragment target = this.target;
    // Copying target into a local before nulling it marks the binding as used while still letting
    // the fragment's fields be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCurrentEmail = null;
    target.mLabelNewEmail = null;
    target.mEditTextEmail = null;
    target.mTextViewError = null;
    target.mErrorEmail = null;
    target.mButtonAction = null;
    target.mEditTextPassword = null;
    target.mErrorPassword = null;

    // Removing the listener drops the button's reference, through the listener, to the fragment.
    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
  }
}
