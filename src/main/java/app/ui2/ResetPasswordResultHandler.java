/*
 * Handles the three kinds of values a reset-password request delivers, chosen by a mode fixed at
 * construction. Mode 0 takes a Disposable and shows the progress dialog. Mode 1 takes a Boolean,
 * hides the dialog and shows a success message. Any other mode takes a Throwable and passes it to
 * the presenter's error handler. The first two branches act through the presenter's view.
 */
package app.ui2;


import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordFragment;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordPresenter;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.Analytics;

public final class ResetPasswordResultHandler implements Consumer {
    public final int mode;
    public final ResetPasswordPresenter presenter;

    public ResetPasswordResultHandler(ResetPasswordPresenter resetPasswordPresenter, int mode) {
        this.mode = mode;
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                Disposable disposable = (Disposable) obj;
                ResetPasswordPresenter resetPasswordPresenter = this.presenter;
                ((ResetPasswordView) resetPasswordPresenter.getView()).showProgressDialog();
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                ResetPasswordPresenter resetPasswordPresenter2 = this.presenter;
                ((ResetPasswordView) resetPasswordPresenter2.getView()).hideProgressDialog();
                // The view must be a ResetPasswordFragment, because its getString and dialog
                // methods are needed; any other view type throws ClassCastException here.
                ResetPasswordFragment fragment = (ResetPasswordFragment) ((ResetPasswordView) resetPasswordPresenter2.getView());
                fragment.showGenericMessageDialog(null, fragment.getString(R.string.reset_password_success_message), fragment.getString(R.string.reset_password_success_button_text), null, new ResetPasswordDoneListener(fragment));
                // Only this branch records the event, and it does so after the dialog is shown.
                Analytics.trackEvent("forgot_password_done_tapped_success");
                return;
            default:
                Throwable th = (Throwable) obj;
                this.presenter.errorHandler.handleError(th);
                return;
        }
    }
}
