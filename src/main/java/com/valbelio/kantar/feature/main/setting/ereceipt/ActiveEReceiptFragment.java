/*
 * Shows the user's registered e-receipt forwarding email(s) and lets them pick one to confirm. On
 * view creation it asks ActiveEReceiptPresenter to fetch the emails, and RegisteredEmailConsumer
 * then fills either the three-row radio selection or the single-email layout. The radio checks are
 * kept mutually exclusive by this fragment's onCheckedChanged. Continue reads the checked index
 * against presenter.emailList to build a confirmation dialog. FAQ, amnesty and the info menu item
 * only post events on the event bus, and onDetach posts a DetachEvent when the screen was opened
 * from a notification.
 */
package com.valbelio.kantar.feature.main.setting.ereceipt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import dialogs.ConfirmClickListener;

import events.ActiveSubmissionTutorialEvent;
import events.DetachEvent;

import app.serial.OpenFaqEvent;

import app.ereceipt.ActiveEReceiptView;

import app.setting.event.OpenAmnestyEvent;

import util.StringUtils;

public class ActiveEReceiptFragment extends BaseFragment implements ActiveEReceiptView, CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_INDEX;
    @BindView(R.id.active_ereceipt_faq)
    TextView faq;
    @BindView(R.id.active_ereceipt_amnesty)
    TextView amnesty;
    @BindView(R.id.receipt_header_text)
    TextView receipt_header_text;
    @BindView(R.id.text_message_2)
    TextView text_message_2;

    /**
     * Read from the arguments in onFragmentViewCreated; decides whether onDetach posts a
     * DetachEvent.
     */
    public boolean isNotification;

    @BindView(R.id.active_email_selection)
    ViewGroup emailSelection;

    @BindView(R.id.email1)
    TextView textViewEmailOne;

    @BindView(R.id.email12)
    TextView textViewEmailTwo;

    @BindView(R.id.email13)
    TextView textViewEmailThree;

    @BindView(R.id.radioButton1)
    RadioButton radioButtonOne;

    @BindView(R.id.radioButton2)
    RadioButton radioButtonTwo;

    @BindView(R.id.radioButton3)
    RadioButton radioButtonThree;

    @BindView(R.id.action_continue)
    Button continueBtn;

    @BindView(R.id.user_email_selected)
    ViewGroup userEmailSelectedLayout;

    @BindView(R.id.user_selected_email)
    TextView userSelectedEmail;

    static {
        DEFAULT_INDEX = 0;
    }

    public ActiveEReceiptFragment() {}

    public ActiveEReceiptFragment(int i) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_active_ereceipt;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() must return a Bundle here. A missing "isNotification" key yields false.
        isNotification = getArguments().getBoolean("isNotification");
        getArguments().getBoolean("isCarousel");

        // The fragment is the listener for all three radios so that onCheckedChanged can uncheck
        // the other two whenever one becomes checked.
        radioButtonOne.setOnCheckedChangeListener(this);
        radioButtonTwo.setOnCheckedChangeListener(this);
        radioButtonThree.setOnCheckedChangeListener(this);

        // OR-ing in the underline flag keeps the label's existing paint flags.
        faq.setPaintFlags(faq.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        amnesty.setPaintFlags(amnesty.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Starts the email fetch at once; the result is applied to the views by
        // RegisteredEmailConsumer.
        showHomeAsUp();
        ((ActiveEReceiptPresenter) getPresenter()).getUserActiveSubmissionEmail();
    }

    @OnClick(R.id.btn_faq)
    public void onFaqClicked() {
        ((ActiveEReceiptPresenter) getPresenter()).getEventBus().post(new OpenFaqEvent(false));
    }

    @OnClick(R.id.active_ereceipt_amnesty)
    public void onEReceiptAmnestyClicked() {
        ((ActiveEReceiptPresenter) getPresenter()).getEventBus().post(new OpenAmnestyEvent());
    }

    @OnClick(R.id.btn_maybe_later)
    public void onMayBeLaterClicked(View view) {
        getAppCompatActivity().onBackPressed();
    }

    /**
     * Refetches the emails. A multi-email response unchecks every radio and deactivates Continue
     * again.
     */
    @OnClick(R.id.new_email_options)
    public void newEmailOptions(){
        ((ActiveEReceiptPresenter) getPresenter()).getUserActiveSubmissionEmail();
    }

    @OnClick(R.id.action_continue)
    public void confirmationDialog(){
        // Index i of this array pairs with presenter.emailList.get(i). For example, the second
        // radio checked uses emailList.get(1), the text shown in textViewEmailTwo.
        boolean[] radioChecked = {radioButtonOne.isChecked(), radioButtonTwo.isChecked(), radioButtonThree.isChecked()};
        ActiveEReceiptPresenter presenter = (ActiveEReceiptPresenter) getPresenter();
        // Ask to confirm forwarding to the email of the checked radio button
        for (int i = 0; i < 3; i++) {
            // onCheckedChanged normally leaves at most one radio checked, so one dialog is shown.
            // With none checked, nothing happens.
            if (radioChecked[i]) {
                ActiveEReceiptView view = (ActiveEReceiptView) presenter.getView();
                String email = (String) presenter.emailList.get(i);
                ActiveEReceiptFragment fragment = (ActiveEReceiptFragment) view;
                fragment.showGenericMessageDialog(fragment.getString(R.string.e_receipt_forwarding),
                        fragment.getString(R.string.e_receipt_confirmation_message, email),
                        fragment.getString(R.string.e_receipt_confirmation_yes),
                        fragment.getString(R.string.e_receipt_confirmation_no),
                        new ConfirmClickListener(fragment, email, 19, false));
            }
        }
    }

    @OnClick(R.id.user_selected_email)
    public void copyTextContent(){
        BaseFeedbackPresenter presenter = (ActiveEReceiptPresenter) getPresenter();
        String emailSelected = userSelectedEmail.getText().toString();
        // Copies the single displayed email to the clipboard and confirms with a short toast. The
        // guard skips both when the label has no text.
        if (!StringUtils.isEmpty(emailSelected)) {
            ((ClipboardManager) presenter.getActivity().getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("text", emailSelected));
            Toast.makeText(presenter.getApplicationContext(),
                    presenter.getActivity().getString(R.string.data_copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume so the title is restored whenever this screen comes back to the
        // front.
        getActivity().setTitle(R.string.e_receipt_forwarding);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the info item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item is handled here; every other item falls through to the superclass.
        if (item.getItemId() == R.id.menu_action_info) {
            getEventBus().post(new ActiveSubmissionTutorialEvent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_active_submission, menu);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The DetachEvent is posted only for a screen opened with isNotification true.
        if (isNotification) {
            getEventBus().post(new DetachEvent());
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            continueBtn.setActivated(true);
            switch (buttonView.getId()) {
                case R.id.radioButton1:
                    radioButtonOne.setChecked(true);
                    radioButtonTwo.setChecked(false);
                    radioButtonThree.setChecked(false);
                    break;
                case R.id.radioButton2:
                    radioButtonOne.setChecked(false);
                    radioButtonTwo.setChecked(true);
                    radioButtonThree.setChecked(false);
                    break;
                case R.id.radioButton3:
                    radioButtonOne.setChecked(false);
                    radioButtonTwo.setChecked(false);
                    radioButtonThree.setChecked(true);
                    break;
                default:
                    radioButtonOne.setChecked(false);
                    radioButtonTwo.setChecked(false);
                    radioButtonThree.setChecked(false);
            }
        }
    }
}
