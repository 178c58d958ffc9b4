package app.bridge;

import handling.PresenterErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kinds 0 and 2 show the progress dialog and ignore the value. Kind 1 and all others treat the
 * value as a Throwable.
 */
public final class ProgressErrorConsumer implements Consumer {

    public final int kind;
    public final WelcomePresenter presenter;

    public ProgressErrorConsumer(WelcomePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                ((WelcomeView) presenter.getView()).showProgressDialog();
                break;
            case 1:
                // A value that is not a Throwable throws ClassCastException here.
                android.support.v4.media.session.e_2.K((Throwable) o, new PresenterErrorHandler(presenter, 1));
                break;
            case 2:
                ((WelcomeView) presenter.getView()).showProgressDialog();
                break;
            default:
                android.support.v4.media.session.e_2.K((Throwable) o, new PresenterErrorHandler(presenter, 1));
        }
    }
}
