package app.confirmpassword;

import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Callbacks of the confirm-password login. Mode 0 runs on subscription and shows the progress
 * dialog, mode 1 receives the confirmed login and tells the screen, any other mode receives the
 * error and hands it to the presenter's error handler.
 */
public final class PresenterCallback implements Consumer {
    public final ConfirmPasswordPresenter presenter;
    public final int mode;

    public PresenterCallback(ConfirmPasswordPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                ((ConfirmPasswordView) presenter.getView()).showProgressDialog();
                return;
            case 1:
                ((ConfirmPasswordView) presenter.getView()).hideProgressDialog();
                ((ConfirmPasswordFragment) presenter.getView()).onPasswordVerified();
                return;
            default:
                presenter.errorHandler.handleError((Throwable) value);
                return;
        }
    }
}
