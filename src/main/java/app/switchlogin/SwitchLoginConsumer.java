package app.switchlogin;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Mode 0 receives the Disposable on subscribe and shows progress. Any other mode receives the
 * error, which goes to switchListener.handleError.
 */
public final class SwitchLoginConsumer
implements Consumer {
    public final int mode;
    public final SwitchLoginPresenter presenter;

    public SwitchLoginConsumer(SwitchLoginPresenter switchLoginPresenter, int mode) {
        this.mode = mode;
        this.presenter = switchLoginPresenter;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            default: {
                this.presenter.switchListener.handleError((Throwable)object);
                return;
            }
            case 0: 
        }
        Disposable disposable = (Disposable)object;
        ((SwitchLoginView)this.presenter.getView()).showProgressDialog();
    }
}
