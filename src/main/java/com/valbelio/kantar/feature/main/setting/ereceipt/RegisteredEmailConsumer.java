/*
 * Applies the registered-email response to the screen. After hiding the progress dialog it
 * branches on the number of emails. With two or more it fills up to three radio rows, resets the
 * selection and writes a points header. With exactly one it shows that email alone with a points
 * message. In both cases presenter.emailList is replaced with the received emails, in order.
 */
package com.valbelio.kantar.feature.main.setting.ereceipt;

import android.view.View;
import android.widget.TextView;

import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

import app.ereceipt.ActiveEReceiptView;

public final class RegisteredEmailConsumer implements Consumer {
  public final ActiveEReceiptPresenter presenter;

  public RegisteredEmailConsumer(ActiveEReceiptPresenter presenter) {
     this.presenter = presenter;
  }

  @Override
  public final void accept(Object s) {
     ActiveEReceiptResponse applicationUserEmail = (ActiveEReceiptResponse) s;
     final ActiveEReceiptPresenter presenter = this.presenter;
     ((ActiveEReceiptView) presenter.getView()).hideProgressDialog();
     String[] emails = applicationUserEmail.getEmail();
     // A null or empty array leaves emailList and every view as they were.
     if (emails != null) {
        // Only the first three emails get rows; emailList still holds them all. For example,
        // ["a","b"] gives rows a and b, an empty third text, and a hidden third row.
        if (applicationUserEmail.getEmail().length > 1) {
           presenter.emailList = new ArrayList<>();
           presenter.emailList.addAll(Arrays.asList(applicationUserEmail.getEmail()));
           // Several emails: show the selection list
           ActiveEReceiptFragment view = (ActiveEReceiptFragment) presenter.getView();
           view.emailSelection.setVisibility(View.VISIBLE);
           view.userEmailSelectedLayout.setVisibility(View.GONE);
           view.textViewEmailOne.setText(applicationUserEmail.getEmail()[0]);
           view.textViewEmailTwo.setText(applicationUserEmail.getEmail()[1]);
           view.textViewEmailThree.setText(applicationUserEmail.getEmail().length > 2 ? applicationUserEmail.getEmail()[2] : "");
           // Two emails hide the third row, so its empty entry cannot be chosen.
           ((View) view.radioButtonThree.getParent()).setVisibility(applicationUserEmail.getEmail().length > 2 ? View.VISIBLE : View.GONE);
           // Starting from no selection and an inactive Continue means a refetch never keeps a
           // stale choice.
           view.radioButtonOne.setChecked(false);
           view.radioButtonTwo.setChecked(false);
           view.radioButtonThree.setChecked(false);
           view.continueBtn.setActivated(false);
           TextView receiptHeaderText = view.receipt_header_text;
           UserPrefs userPrefs = (UserPrefs) ((ActiveEReceiptPresenter) view.getPresenter()).preferences;
           int submissionPoints = userPrefs.prefs.getInt("receiptSubmissionPoints", 0);
           // Missing keys count as 0. For example, timeBonusPoints 20 and receiptSubmissionPoints
           // 50 give 70, passed with the registration points into the header string.
           int totalPoints = userPrefs.prefs.getInt("timeBonusPoints", 0) + submissionPoints;
           int registrationPoints = ((UserPrefs) ((ActiveEReceiptPresenter) view.getPresenter()).preferences).prefs
                 .getInt("ActiveSubmissionEmailRegistration", 0);
           receiptHeaderText.setText(view.getString(R.string.fragment_active_ereceipt_selectionemail, totalPoints, registrationPoints));
        } else if (applicationUserEmail.getEmail().length == 1) {
           presenter.emailList = new ArrayList<>();
           presenter.emailList.addAll(Arrays.asList(applicationUserEmail.getEmail()));
           // A single email: show it directly
           ActiveEReceiptFragment view = (ActiveEReceiptFragment) presenter.getView();
           view.userEmailSelectedLayout.setVisibility(View.VISIBLE);
           view.emailSelection.setVisibility(View.GONE);
           view.userSelectedEmail.setText(applicationUserEmail.getEmail()[0]);
           TextView textMessage = view.text_message_2;
           int submissionPoints = ((UserPrefs) ((ActiveEReceiptPresenter) view.getPresenter()).preferences).prefs
                 .getInt("receiptSubmissionPoints", 0);
           int timeBonusPoints = ((UserPrefs) ((ActiveEReceiptPresenter) view.getPresenter()).preferences).prefs
                 .getInt("timeBonusPoints", 0);
           // Unlike the header above, the two point values are passed separately here, not summed.
           textMessage.setText(view.getString(R.string.af_email_selection_message2_old, submissionPoints, timeBonusPoints));
        }
     }
  }
}
