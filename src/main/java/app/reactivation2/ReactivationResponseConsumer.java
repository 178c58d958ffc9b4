/*
 * Handles the results of the reactivation and logout streams for ReactivationPresenter, with a
 * kind code choosing the branch. A reactivation response hides the progress dialog and subscribes
 * to logout, wiring new consumers of kinds 2 and 3 plus a completion action. A logout result wipes
 * user state and restarts the app. Kind 1 and every kind above 2 send the throwable to the
 * presenter's error handler.
 */
package app.reactivation2;


import app.actions.DispatchAction;
import app.common.util.ViewUtils;
import app.setting.LogoutRepository;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

public final class ReactivationResponseConsumer implements Consumer
{
    /**
     * 0 reactivation response, 1 reactivation error, 2 logout result, any other value logout
     * error; the object given to accept must match the cast of its branch.
     */
    public final int kind;
    public final ReactivationPresenter presenter;

    public ReactivationResponseConsumer(ReactivationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                ReactivationResponse response = (ReactivationResponse)object;
                ReactivationPresenter reactivationPresenter = this.presenter;
                ((ReactivationView)reactivationPresenter.getView()).hideProgressDialog();
                ((ReactivationView)reactivationPresenter.getView()).hideProgressDialog();
                reactivationPresenter.addSubscription(((LogoutRepository)reactivationPresenter.accountApi).logout().compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new ReactivationResponseConsumer(reactivationPresenter, 2), new ReactivationResponseConsumer(reactivationPresenter, 3), new DispatchAction(reactivationPresenter, 6)));
                return;
            }
            case 1: {
                Throwable throwable = (Throwable)object;
                this.presenter.errorHandler.handleError(throwable);
                return;
            }
            case 2: {
                Boolean bl = (Boolean)object;
                ReactivationPresenter reactivationPresenter = this.presenter;
                // User data is cleared in order: the user service, every Realm object, then the
                // stored emails, all before the restart, so the restarted app finds none of it.
                reactivationPresenter.userService.clear();
                reactivationPresenter.logTag();
                Realm realm = Realm.getDefaultInstance();
                try {
                    try {
                        // deleteAll runs inside a transaction because Realm requires one for
                        // writes; a failure is only logged, and the cleanup still continues.
                        realm.beginTransaction();
                        realm.deleteAll();
                        realm.commitTransaction();
                    }
                    catch (Exception exception) {
                        reactivationPresenter.logTag();
                    }
                }
                finally {
                    // Closes the default instance opened above whether or not the delete
                    // succeeded.
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }
                UserPrefs userPrefs = (UserPrefs)reactivationPresenter.preferencesService;
                userPrefs.setUserEmail("");
                userPrefs.setUserShoppixEmail("");
                // Restarts the app through ViewUtils, then finishes the current activity.
                ViewUtils.restartApp(reactivationPresenter.getActivity());
                reactivationPresenter.getActivity().finish();
                return;
            }
            default: {
                Throwable throwable = (Throwable)object;
                this.presenter.errorHandler.handleError(throwable);
                return;
            }
        }
    }
}
