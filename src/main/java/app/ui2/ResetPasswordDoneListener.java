package app.ui2;

import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordFragment;

import dialogs.DialogActionListener;

/**
 * The button of the "reset link sent" dialog: leaves the reset-password screen, back to where it
 * was opened from (the login screen).
 */
public final class ResetPasswordDoneListener implements DialogActionListener {
    public final ResetPasswordFragment fragment;

    public ResetPasswordDoneListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onCancel() {
    }
}
