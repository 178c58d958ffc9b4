package app.registration;

import com.valbelio.kantar.feature.launcher.registration.RegistrationErrorHandler;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import app.event.RegistrationDoneEvent;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Rx callbacks for FbRegistrationPresenter. Variants 0 and 3 show progress. Variants 1, 2 and 4
 * pass the Throwable to the error handler. Any other variant completes the login from a Profile.
 */
public final class LoginResultConsumer implements Consumer {
    public final int variant;
    public final FbRegistrationPresenter presenter;

    public LoginResultConsumer(FbRegistrationPresenter fbRegistrationPresenter, int i) {
        this.variant = i;
        this.presenter = fbRegistrationPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        FbRegistrationPresenter fbRegistrationPresenter = this.presenter;
        switch (this.variant) {
            case 0:
                ((FbRegistrationView) fbRegistrationPresenter.getView_2()).showProgressDialog();
                return;
            case 1:
                // Only this error path also passes the presenter's interactor along.
                android.support.v4.media.session.e_2.L((Throwable) obj, new RegistrationErrorHandler(fbRegistrationPresenter, 1), fbRegistrationPresenter.interactor);
                return;
            case 2:
                android.support.v4.media.session.e_2.K((Throwable) obj, new RegistrationErrorHandler(fbRegistrationPresenter, 1));
                return;
            case 3:
                ((FbRegistrationView) fbRegistrationPresenter.getView_2()).showProgressDialog();
                return;
            case 4:
                android.support.v4.media.session.e_2.K((Throwable) obj, new RegistrationErrorHandler(fbRegistrationPresenter, 1));
                return;
            default:
                Profile profile = (Profile) obj;
                String email = profile.getEmail();
                ((FbRegistrationView) fbRegistrationPresenter.getView_2()).hideProgressDialog();
                UserPrefs userPrefs = (UserPrefs) fbRegistrationPresenter.dataService;
                // Preferences are cleared before the new email and Facebook flags are written, so
                // no earlier user's values remain.
                userPrefs.clearPreferences();
                fbRegistrationPresenter.logTag();
                io.realm.d_2 realm = io.realm.u_2.Q();
                // The finally block closes Realm even if these calls throw. Such a failure is only
                // logged, and the login still completes.
                try {
                    realm.a();
                    realm.s();
                    realm.n();
                } catch (Exception e) {
                    fbRegistrationPresenter.logTag();
                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }
                userPrefs.setUserEmail(email);
                userPrefs.setDeviceVersion("0");
                userPrefs.setUserFacebookConnect(true);
                userPrefs.setLoginWithFacebook(true);
                // The done event is posted only after the email and flags are stored.
                fbRegistrationPresenter.getEventBus().post(new RegistrationDoneEvent());
                userPrefs.setLoginWithFacebook(true);
                userPrefs.setUserFacebookConnect(true);
                return;
        }
    }
}
