package prizes;


import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawPresenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The side callbacks of the two prize draw requests. Kinds 0 and 2 run on subscribe and show the
 * progress dialog; kinds 1 and 3 receive the request's error and hand it to the presenter's error
 * handler.
 */
public final class PrizeDrawSubscriptionConsumer implements Consumer {
    public final PrizeDrawPresenter presenter;
    public final int kind;

    public PrizeDrawSubscriptionConsumer(PrizeDrawPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
            case 2:
                // Only shown when it is not already up, since both requests may be in flight.
                if (!((PrizeDrawView) presenter.getView()).isProgressDialogVisible()) {
                    ((PrizeDrawView) presenter.getView()).showProgressDialog();
                }
                break;
            default:
                presenter.errorHandler.handleError((Throwable) value);
                break;
        }
    }
}
