/*
 * Screen where the user enters a new email address and the current password to change their login
 * email. The presenter fills in the current address and drives the inline email check. The action
 * button runs local checks: both fields filled, the new address different ignoring case, and the
 * validator accepting it. It then clears old errors and subscribes to the update request through
 * the presenter, which tracks the subscription. The bound widget fields are package-visible so the
 * presenter, error handler and consumers can write into them. The nested dialog dismisses itself
 * and navigates back.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.InputValidator;
import com.valbelio.kantar.shared.webapi.profile.model.ChangeEmailPayload;
import com.kantarworldpanel.shoppix.R;

import app.emailchange.EmailChangeAction;
import app.emailchange.EmailChangeConsumer;
import app.emailchange.EmailChangeView;
import profile.DataLoader;
import app.common.util.ViewUtils;

/**
 * View for change email feature.
 */
public class EmailChangeFragment extends BaseFragment
        implements EmailChangeView {

    public static final int NONE = 0x0;

    /**
     * Set by EmailChangeFragment_ViewBinding and nulled by its unbind, so they are only usable
     * while the layout is bound.
     */
    @BindView(R.id.change_email_text_current_email) TextView mTextCurrentEmail;
    @BindView(R.id.change_email_label_new_email) TextView mLabelNewEmail;
    @BindView(R.id.change_email_edit_text_email) EditText mEditTextEmail;
    @BindView(R.id.change_email_text_view_error) TextView mTextViewError;
    @BindView(R.id.change_email_error_email) TextView mErrorEmail;
    @BindView(R.id.change_email_action_button) Button mButtonAction;
    @BindView(R.id.change_email_edit_existing_password) EditText mEditTextPassword;
    @BindView(R.id.change_email_error_existing_password) TextView mErrorPassword;

    /**
     * Set by the presenter's initView from stored preferences; compared with the typed address so
     * that an unchanged address is rejected.
     */
    public String mCurrentEmail;

    public EmailChangeFragment() {
    }

    public EmailChangeFragment(int i) {
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_setting_email_change;
    }

    @Override
    public void onFragmentViewCreated(View createdView, Bundle savedInstanceState) {
        // setFilters replaces any existing filters on the email box with this single one, so typed
        // characters pass through it before the text-change stream sees them.
        mEditTextEmail.setFilters(new InputFilter[]{filterXSSAttack});
    }

    @Override
    public void onResume() {
        super.onResume();

        // Title and up-arrow are set on every resume, so they are restored when the user returns
        // to this screen from another one.
        getActivity().setTitle(R.string.app_title_change_email);

        showHomeAsUp();
    }

    @OnClick(R.id.change_email_action_button)
    public void onButtonActionClicked() {
        String newEmail = mEditTextEmail.getText().toString();
        String existingPassword = mEditTextPassword.getText().toString();

        // Both fields must be non-empty; otherwise the else branch flags each empty field.
        if (!TextUtils.isEmpty(newEmail) && !TextUtils.isEmpty(existingPassword)) {
            // Case-insensitive, so retyping the current address in different letter case still
            // counts as unchanged and shows a dialog without sending any request.
            if (newEmail.equalsIgnoreCase(mCurrentEmail)) {
                String message = getAppCompatActivity().getString(
                        R.string.error_change_email_duplicate_email);
                showGenericMessageDialog(
                        getAppCompatActivity().getString(R.string.error_oops),
                        message,
                        getString(R.string.date_picker_ok_button),
                        null, null);
            } else {
                // When the validator rejects the address, nothing more happens in this handler;
                // the inline message comes from the presenter's text-change stream.
                EmailChangePresenter presenter = (EmailChangePresenter) getPresenter();
                // Validate the new address with the profile service.
                if (((InputValidator) presenter.profileService).isValidEmail(newEmail)) {
                    // Reset any error messages.
                    EmailChangeFragment view = (EmailChangeFragment) presenter.getView();
                    // The banner is removed with GONE while the field errors use INVISIBLE, which
                    // keeps their space in the layout so the form does not shift.
                    view.mTextViewError.setVisibility(View.GONE);
                    view.mErrorEmail.setVisibility(View.INVISIBLE);
                    ViewUtils.setEditTextError(view.getActivity(), view.mEditTextEmail, false);
                    view.mErrorPassword.setVisibility(View.INVISIBLE);
                    ViewUtils.setEditTextError(view.getActivity(), view.mEditTextPassword, false);

                    // A null profile takes the restart path and sends no request.
                    if (presenter.accountService.getProfile() == null) {
                        // Restart App
                        ViewUtils.restartApp(presenter.getActivity());
                    } else {
                        ChangeEmailPayload payload = new ChangeEmailPayload(newEmail, existingPassword);
                        DataLoader dataLoader = (DataLoader) presenter.sessionHolder;
                        String accessToken = dataLoader.getAccessToken();
                        String apimSubscriptionKey = dataLoader.getAPIMSubscriptionKey();
                        // doOnSubscribe runs as the request starts, and the three subscribe
                        // arguments handle success, error and completion; all of them act through
                        // the presenter. Adding the subscription through the presenter lets the
                        // presenter hold it.
                        presenter.addSubscription(dataLoader.api
                                .updateEmailChange(accessToken, apimSubscriptionKey, payload)
                                .compose(DefaultRxSchedulersApplier.applySchedulers())
                                .doOnSubscribe(new EmailChangeConsumer(presenter, 0))
                                .subscribe(new EmailChangeConsumer(presenter, 1),
                                        new EmailChangeConsumer(presenter, 2),
                                        new EmailChangeAction(presenter)));
                    }
                }
            }
        } else {
            // Each field is flagged only if it is empty and cleared otherwise, so a filled field
            // loses any earlier highlight.
            ViewUtils
                    .setEditTextError(getActivity(), mEditTextEmail, TextUtils.isEmpty(newEmail));
            ViewUtils.setEditTextError(getActivity(), mEditTextPassword,
                    TextUtils.isEmpty(existingPassword));
        }
    }

    /**
     * Dialog confirming the email update.
     */
    @SuppressLint("ValidFragment")
    public static class EmailChangedDialogFragment extends DialogFragment {

        public EmailChangedDialogFragment() {

        }

        public EmailChangedDialogFragment(int i) {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

            // Android requires window features to be requested before content is added, which is
            // why this comes before inflation.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(R.layout.dialog_email_updated, container, false);
            // Binding attaches onPositiveButtonClick to the button through
            // EmailChangeFragment$EmailChangedDialogFragment_ViewBinding.
            ButterKnife.bind(this, view);
            return view;
        }

        @OnClick(R.id.button_positive)
        public void onPositiveButtonClick() {
            dismiss();
            // After dismissing, the back press leaves the change-email screen as if the user had
            // pressed back.
            getActivity().onBackPressed();
        }
    }
}
