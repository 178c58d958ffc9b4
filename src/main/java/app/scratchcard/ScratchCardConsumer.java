/*
 * Single RxJava consumer class whose type code, set at construction, picks which scratch card
 * presenter action runs; the presenter creates one instance per callback slot.
 */
package app.scratchcard;


import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles the scratch card presenter's callbacks; {@link #type} selects which one.
 */
public final class ScratchCardConsumer implements Consumer {
    public final int type;
    public final ScratchCardPresenter presenter;

    public ScratchCardConsumer(ScratchCardPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Types 0 and 2 ignore the value; type 1 and every other code cast it to Throwable, since
        // the presenter wires them as error callbacks.
        switch (type) {
            case 0:
                presenter.serviceProvider.decrementScratchCardsAvailable();
                return;
            case 1:
                presenter.errorConsumer.handleError((Throwable) o);
                return;
            case 2:
                presenter.getView().showProgressDialog();
                return;
            default:
                presenter.profileConsumer.handleError((Throwable) o);
                return;
        }
    }
}
