/*
 * Binds the fragment's views for ActiveEReceiptFragment. The constructor looks up each required
 * view in source by id and stores it in the fragment's fields. Clickable views are also kept here
 * and given a ViewClickListener with a distinct index from 0 to 5. unbind nulls the fragment
 * fields, removes those listeners and drops the kept views, so it can run only once per binding.
 */
package com.valbelio.kantar.feature.main.setting.ereceipt;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import receipts.ViewClickListener;

/**
 * Each kept View field below holds a view whose click listener must be removed in unbind.
 */
public class ActiveEReceiptFragment_ViewBinding implements Unbinder {
  public ActiveEReceiptFragment target;

  public View continueButtonView;

  public View userSelectedEmailView;

  public View amnestyView;

  public View faqButtonView;

  public View newEmailOptionsView;

  public View maybeLaterView;

  public ActiveEReceiptFragment_ViewBinding(final ActiveEReceiptFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type, so a layout change fails here at bind time.
    target.textViewEmailOne = Utils.findRequiredViewAsType(source, R.id.email1, "field 'textViewEmailOne'", TextView.class);
    target.textViewEmailTwo = Utils.findRequiredViewAsType(source, R.id.email12, "field 'textViewEmailTwo'", TextView.class);
    target.textViewEmailThree = Utils.findRequiredViewAsType(source, R.id.email13, "field 'textViewEmailThree'", TextView.class);
    target.radioButtonOne = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButtonOne'", RadioButton.class);
    target.radioButtonTwo = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButtonTwo'", RadioButton.class);
    target.radioButtonThree = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButtonThree'", RadioButton.class);
    target.emailSelection = Utils.findRequiredViewAsType(source, R.id.active_email_selection, "field 'emailSelection'", ViewGroup.class);
    target.userEmailSelectedLayout = Utils.findRequiredViewAsType(source, R.id.user_email_selected, "field 'userEmailSelectedLayout'", ViewGroup.class);
    // Views that are both a field and a click target are looked up once with findRequiredView,
    // then cast separately, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.action_continue, "field 'continueBtn' and method 'confirmationDialog'");
    target.continueBtn = Utils.castView(view, R.id.action_continue, "field 'continueBtn'", Button.class);
    continueButtonView = view;
    // The listener indices go 0 for Continue, 1 for the selected email, 2 for amnesty, 3 for
    // btn_faq, 4 for new email options and 5 for maybe later.
    view.setOnClickListener(new ViewClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.user_selected_email, "field 'userSelectedEmail' and method 'copyTextContent'");
    target.userSelectedEmail = Utils.castView(view, R.id.user_selected_email, "field 'userSelectedEmail'", TextView.class);
    userSelectedEmailView = view;
    view.setOnClickListener(new ViewClickListener(target, 1));
    target.faq = Utils.findRequiredViewAsType(source, R.id.active_ereceipt_faq, "field 'faq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.active_ereceipt_amnesty, "field 'amnesty' and method 'onEReceiptAmnestyClicked'");
    target.amnesty = Utils.castView(view, R.id.active_ereceipt_amnesty, "field 'amnesty'", TextView.class);
    amnestyView = view;
    view.setOnClickListener(new ViewClickListener(target, 2));
    target.receipt_header_text = Utils.findRequiredViewAsType(source, R.id.receipt_header_text, "field 'receipt_header_text'", TextView.class);
    target.text_message_2 = Utils.findRequiredViewAsType(source, R.id.text_message_2, "field 'text_message_2'", TextView.class);
    // btn_faq gets only a click listener. The faq field is the separate view active_ereceipt_faq.
    view = Utils.findRequiredView(source, R.id.btn_faq, "method 'onFaqClicked'");
    faqButtonView = view;
    view.setOnClickListener(new ViewClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.new_email_options, "method 'newEmailOptions'");
    newEmailOptionsView = view;
    view.setOnClickListener(new ViewClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.btn_maybe_later, "method 'onMayBeLaterClicked'");
    maybeLaterView = view;
    view.setOnClickListener(new ViewClickListener(target, 5));
  }

  @Override
  public final void unbind() {
    ActiveEReceiptFragment target = this.target;
    // this.target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewEmailOne = null;
    target.textViewEmailTwo = null;
    target.textViewEmailThree = null;
    target.radioButtonOne = null;
    target.radioButtonTwo = null;
    target.radioButtonThree = null;
    target.emailSelection = null;
    target.userEmailSelectedLayout = null;
    target.continueBtn = null;
    target.userSelectedEmail = null;
    target.faq = null;
    target.amnesty = null;
    target.receipt_header_text = null;
    target.text_message_2 = null;

    // Listeners are removed before the references are dropped, so a kept view cannot deliver
    // clicks to the fragment after unbinding.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    userSelectedEmailView.setOnClickListener(null);
    userSelectedEmailView = null;
    amnestyView.setOnClickListener(null);
    amnestyView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    newEmailOptionsView.setOnClickListener(null);
    newEmailOptionsView = null;
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;

    // Cleared last, so the guard at the top rejects any further unbind.
    this.target = null;
  }
}
