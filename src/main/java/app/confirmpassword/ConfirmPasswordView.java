package app.confirmpassword;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the confirm-password screen (ConfirmPasswordFragment). Adds nothing to MvpView.
 */
public interface ConfirmPasswordView extends MvpView {
}
