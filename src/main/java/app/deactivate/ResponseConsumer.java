/*
 * One Consumer class covers four callbacks of the deactivation flow, chosen by kind. Kind 0 takes
 * the reactivation response and starts logout. Kind 2 finishes up after logout emits. Kind 1 and
 * every other value pass a Throwable to the presenter's error handler.
 */
package app.deactivate;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;

import io.reactivex.rxjava3.functions.Consumer;

import app.actions.DispatchAction;
import app.setting.LogoutRepository;

public final class ResponseConsumer implements Consumer {
    public final int kind;
    public final DeactivateAccountPresenter presenter;

    public ResponseConsumer(DeactivateAccountPresenter deactivateAccountPresenter, int i) {
        this.kind = i;
        this.presenter = deactivateAccountPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The response is never read; it only triggers the next step.
                ReactivationResponse response = (ReactivationResponse) obj;
                DeactivateAccountPresenter deactivateAccountPresenter = this.presenter;
                ((DeactivateAccountView) deactivateAccountPresenter.getView()).hideProgressDialog();
                ((DeactivateAccountView) deactivateAccountPresenter.getView()).hideProgressDialog();
                // Subscribes to logout on the applied schedulers, with kind 2 for values, kind 3
                // for errors and DispatchAction 5 for completion; addSubscription keeps the
                // subscription with the presenter.
                deactivateAccountPresenter.addSubscription(((LogoutRepository) deactivateAccountPresenter.deactivationService).logout().compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new ResponseConsumer(deactivateAccountPresenter, 2), new ResponseConsumer(deactivateAccountPresenter, 3), new DispatchAction(deactivateAccountPresenter, 5)));
                return;
            case 1:
                this.presenter.errorHandler.handleError((Throwable) obj);
                return;
            case 2:
                // The Boolean is ignored, so both true and false lead to close and restart.
                Boolean bool = (Boolean) obj;
                this.presenter.closeAndRestartApplication();
                return;
            // Kind 3, the logout error callback, ends up here.
            default:
                this.presenter.errorHandler.handleError((Throwable) obj);
                return;
        }
    }
}
