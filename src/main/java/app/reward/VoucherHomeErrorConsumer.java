package app.reward;

import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicPresenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Both modes pass the error to the host's errorHandler. The mode is stored but does not
 * change behaviour.
 */
public final class VoucherHomeErrorConsumer implements Consumer{
    public final int mode;
    public final VouchersDynamicPresenter host;

    public VoucherHomeErrorConsumer(VouchersDynamicPresenter presenter, int index) {

        this.mode = index;
        this.host = presenter;
    }
    @Override
    public final void accept(Object t) {
        int m = this.mode;

        // Input must be a Throwable, and anything else fails the cast.
        Throwable throwable = (Throwable) t;
        switch (m) {
            case 0:
                this.host.errorHandler.handleError(throwable);
                return;
            default:
                this.host.errorHandler.handleError(throwable);
                return;


        }

    }


}
