package app.ralratia;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Progress and error callbacks of the e-mail-for-notifications requests. Modes 3 (and any other
 * below 4) run on subscription and show the progress dialog; mode 4 and above receive the error
 * and hand it to the presenter's error handler, which hides the dialog again.
 */
public final class PresenterCallback implements Consumer {
    public final RalraTiaPresenter presenter;
    public final int mode;

    public PresenterCallback(RalraTiaPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        if (mode < 4) {
            ((RalraTiaView) presenter.getView()).showProgressDialog();
        } else {
            presenter.errorHandler.handleError((Throwable) value);
        }
    }
}
