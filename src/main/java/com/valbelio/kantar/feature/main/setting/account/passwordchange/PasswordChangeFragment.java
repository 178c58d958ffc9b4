/*
 * Lets the user change the account password. The fragment reads three fields and validates them in
 * a fixed order, stopping at the first failure, which it reports in a dialog while flagging the
 * matching field with an error state. Only when every check passes does it build an update payload
 * and subscribe to the update call, handing the subscription to the presenter. A nested dialog
 * fragment offers one button that closes the dialog and sends a back press to the activity.
 */
package com.valbelio.kantar.feature.main.setting.account.passwordchange;

import app.actions.CredentialValidator;
import app.actions.DispatchAction;
import app.actions.PasswordChangeConsumer;
import app.actions.ProgressView;
import app.common.util.ViewUtils;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.profile.model.UpdatePasswordPayload;
import com.kantarworldpanel.shoppix.R;

import profile.DataLoader;

public class PasswordChangeFragment extends BaseFragment implements ProgressView {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.change_password_edit_text_new_password)
    EditText mEditTextNewPassword;
    @BindView(R.id.change_password_edit_text_old_password)
    EditText mEditTextOldPassword;
    @BindView(R.id.change_password_edit_text_confirm_password)
    EditText mEditTextConfirmPassword;
    @BindView(R.id.change_password_action_button)
    Button mButtonAction;

    public PasswordChangeFragment() {
    }

    public PasswordChangeFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_setting_password_change;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // A freshly built EditText supplies the default typeface, which is set on all three
        // password fields so they render like an ordinary text field.
        Typeface typeface = new EditText(getActivity()).getTypeface();
        mEditTextOldPassword.setTypeface(typeface);
        mEditTextNewPassword.setTypeface(typeface);
        mEditTextConfirmPassword.setTypeface(typeface);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Title and up navigation are set here, so they are restored each time the screen returns
        // to the foreground.
        getActivity().setTitle(R.string.app_title_change_password);
        showHomeAsUp();
    }

    @OnClick(R.id.change_password_action_button)
    public void onButtonActionClicked() {
        String oldPassword = mEditTextOldPassword.getText().toString();
        String newPassword = mEditTextNewPassword.getText().toString();
        String confirmPassword = mEditTextConfirmPassword.getText().toString();

        // Error marks from an earlier attempt are cleared first, so only the field that fails this
        // attempt ends up flagged.
        ViewUtils.setEditTextError(getActivity(), mEditTextOldPassword, false);
        ViewUtils.setEditTextError(getActivity(), mEditTextNewPassword, false);
        ViewUtils.setEditTextError(getActivity(), mEditTextConfirmPassword, false);

        // For example, an invalid old password is reported even if the confirmation also
        // mismatches. Both passwords go through the same validator and differ only in the boolean
        // flag.
        if (((CredentialValidator) getPresenter()).isPasswordInvalid(oldPassword, false)) {
            showErrorDialog(getString(R.string.change_password_error_invalid_password));
            focusEditText(1);
        } else if (((CredentialValidator) getPresenter()).isPasswordInvalid(newPassword, true))  {
            showErrorDialog(getString(R.string.change_password_error_invalid_password));
            focusEditText(2);
        } else if (oldPassword.equals(newPassword))  {
            showErrorDialog(getString(R.string.change_password_error_same_as_old_password));
            focusEditText(1);
            focusEditText(2);
        } else if (!confirmPassword.equals(newPassword)) {
            showErrorDialog(getString(R.string.change_password_error_not_matching_password));
            focusEditText(3);
        } else {
            CredentialValidator presenter = (CredentialValidator) getPresenter();
            PasswordChangeFragment view = (PasswordChangeFragment) presenter.getView();
            ViewUtils.setEditTextError(view.getActivity(), view.mEditTextOldPassword, false);
            ViewUtils.setEditTextError(view.getActivity(), view.mEditTextNewPassword, false);
            ViewUtils.setEditTextError(view.getActivity(), view.mEditTextConfirmPassword, false);
            // When no profile is stored, no request is made and the app is restarted.
            if (presenter.userService.getProfile() == null) {
                ViewUtils.restartApp(presenter.getActivity());
            } else {
                DataLoader dataLoader = (DataLoader) presenter.profileApi;
                // The payload holds both passwords, and the data loader's token and subscription
                // key are sent with the request.
                UpdatePasswordPayload payload = new UpdatePasswordPayload(oldPassword, newPassword);
                String accessToken = dataLoader.getAccessToken();
                String apimSubscriptionKey = dataLoader.getAPIMSubscriptionKey();
                // The call runs on the default schedulers; PasswordChangeConsumer instances built
                // with 0, 1 and 2 handle subscription, the result and errors, and DispatchAction
                // handles completion.
                presenter.addSubscription(dataLoader.api.updatePassword(accessToken, apimSubscriptionKey, payload)
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .doOnSubscribe(new PasswordChangeConsumer(presenter, 0))
                        .subscribe(new PasswordChangeConsumer(presenter, 1),
                                new PasswordChangeConsumer(presenter, 2),
                                new DispatchAction(presenter, 0)));
            }
        }
    }

    /**
     * Only the message and the OK label are passed; the title, second label and listener are null.
     */
    public final void showErrorDialog(String mssg) {
        showGenericMessageDialog(null,
                mssg,
                getString(R.string.date_picker_ok_button), null, null);
    }

    /**
     * Sets the error state instead of focus: 1 is the old password, 2 the new one, 3 the
     * confirmation. Any other number leaves every field untouched.
     */
    public final void focusEditText(int field) {
        EditText editText = null;
        switch (field) {
            case 1: editText = mEditTextOldPassword; break;
            case 2: editText = mEditTextNewPassword; break;
            case 3: editText = mEditTextConfirmPassword; break;
        }
        if (editText != null) {
            ViewUtils.setEditTextError(getActivity(), editText, true);
        }
    }

    @SuppressLint("ValidFragment")
    public static class PasswordChangedDialogFragment extends DialogFragment {

        public PasswordChangedDialogFragment() {
        }

        public PasswordChangedDialogFragment(int i) {
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The no-title feature has to be requested before the dialog's content is set, which
            // is why it comes ahead of inflating the layout.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View dialogLayout = inflater.inflate(R.layout.dialog_password_updated, container, false);
            ButterKnife.bind(this, dialogLayout);
            return dialogLayout;
        }

        @OnClick(R.id.button_positive)
        public void onPositiveButtonClick() {
            // Dismissing first closes the dialog; the back press then goes to the host activity.
            dismiss();
            getActivity().onBackPressed();
        }
    }
}
