/*
 * Subscribe, error and success callbacks for the Facebook registration presenter's login requests,
 * chosen by variant. Variants 0 and 3 show the progress dialog, and 1, 2 and 4 pass the Throwable
 * to a RegistrationErrorHandler built with 1. Any other variant takes the logged-in Profile. On
 * success it clears saved preferences and every object in the default Realm, then saves the email
 * and Facebook flags and posts RegistrationDoneEvent.
 */
package app.registration;

import com.valbelio.kantar.feature.launcher.registration.RegistrationErrorHandler;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import registration.RegistrationDoneEvent;

import io.reactivex.rxjava3.functions.Consumer;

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
                ((FbRegistrationView) fbRegistrationPresenter.getView()).showProgressDialog();
                return;
            case 1:
                (new RegistrationErrorHandler(fbRegistrationPresenter, 1)).handleError((Throwable) obj);
                return;
            case 2:
                (new RegistrationErrorHandler(fbRegistrationPresenter, 1)).handleError((Throwable) obj);
                return;
            case 3:
                ((FbRegistrationView) fbRegistrationPresenter.getView()).showProgressDialog();
                return;
            case 4:
                (new RegistrationErrorHandler(fbRegistrationPresenter, 1)).handleError((Throwable) obj);
                return;
            default:
                Profile profile = (Profile) obj;
                // The email is read from the profile before the wipe, so the new session keeps it.
                String email = profile.getEmail();
                ((FbRegistrationView) fbRegistrationPresenter.getView()).hideProgressDialog();
                UserPrefs userPrefs = (UserPrefs) fbRegistrationPresenter.dataService;
                userPrefs.clearPreferences();
                fbRegistrationPresenter.logTag();
                // deleteAll runs in one transaction. An exception is only logged, and finally
                // closes the Realm whether or not the commit ran, so login goes on even if old
                // data stayed.
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                try {
                    realm.beginTransaction();
                    realm.deleteAll();
                    realm.commitTransaction();
                } catch (Exception e) {
                    fbRegistrationPresenter.logTag();
                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }
                // These writes stay after clearPreferences and the Realm wipe so that those steps
                // cannot erase them.
                userPrefs.setUserEmail(email);
                userPrefs.setDeviceVersion("0");
                userPrefs.setUserFacebookConnect(true);
                userPrefs.setLoginWithFacebook(true);
                // Both Facebook flags are already true when the event is posted; the writes after
                // it repeat the same values.
                fbRegistrationPresenter.getEventBus().post(new RegistrationDoneEvent());
                userPrefs.setLoginWithFacebook(true);
                userPrefs.setUserFacebookConnect(true);
                return;
        }
    }
}
