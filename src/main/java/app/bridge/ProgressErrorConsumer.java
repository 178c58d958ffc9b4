/*
 * Rx consumer for the welcome screen whose kind picks the action: 0 and 2 show the progress dialog
 * and ignore the item. Kind 1 and any other value cast the item to Throwable and hand it to an
 * ErrorHandler built with kind 1.
 */
package app.bridge;

import app.actions.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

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
                (new ErrorHandler(presenter, 1)).handleError((Throwable) o);
                break;
            case 2:
                ((WelcomeView) presenter.getView()).showProgressDialog();
                break;
            default:
                (new ErrorHandler(presenter, 1)).handleError((Throwable) o);
        }
    }
}
