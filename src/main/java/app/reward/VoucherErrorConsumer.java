/*
 * Forwards RxJava error signals to a voucher home presenter's handler.
 */
package app.reward;

import com.valbelio.kantar.feature.main.reward.voucher.home.VoucherHomePresenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Both modes route the error to the host's eventHandler. The mode does not change the
 * result.
 */
public final class VoucherErrorConsumer implements Consumer{
    public final int mode;
    public final VoucherHomePresenter host;

    /**
     * The presenter is stored, not its handler, so each error goes to whatever eventHandler holds
     * when accept runs.
     */
    public VoucherErrorConsumer(VoucherHomePresenter presenter, int index) {

        this.mode = index;
        this.host = presenter;
    }
    @Override
    public final void accept(Object t) {
        int m = this.mode;

        // The cast runs before the switch, so a non-Throwable input throws in every mode.
        Throwable throwable = (Throwable) t;
        switch (m) {
            case 0:
                this.host.eventHandler.handleError(throwable);
                return;
            default:
                this.host.eventHandler.handleError(throwable);
                return;


        }
    }
}
