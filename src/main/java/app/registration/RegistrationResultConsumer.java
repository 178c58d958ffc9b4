/*
 * Subscribe, error and success callbacks for the email-entry registration presenter's requests,
 * chosen by variant. Variants 0 and 2, and any value outside 0 to 6, show the progress dialog.
 * Variants 1, 3, 5 and 6 pass the Throwable to a RegistrationErrorHandler built with 0. Variant 4
 * takes the registered Profile and, like LoginResultConsumer's success branch, clears preferences
 * and the default Realm, stores the email and Facebook flags and posts RegistrationDoneEvent.
 * FbRegisterResponseConsumer uses 2 for progress and 3 for errors around the cap-limit check.
 */
package app.registration;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.feature.launcher.registration.RegistrationErrorHandler;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import registration.RegistrationDoneEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class RegistrationResultConsumer implements Consumer {
    public final int variant;
    public final FbRegistrationEmailGetPresenter presenter;

    public RegistrationResultConsumer(FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter, int i) {
        this.variant = i;
        this.presenter = fbRegistrationEmailGetPresenter;
    }

    @Override
    // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object payload) {
        FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = this.presenter;
        switch (this.variant) {
            case 0:
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).showProgressDialog();
                return;
            case 1:
                (new RegistrationErrorHandler(fbRegistrationEmailGetPresenter, 0)).handleError((Throwable) payload);
                return;
            case 2:
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).showProgressDialog();
                return;
            case 3:
                (new RegistrationErrorHandler(fbRegistrationEmailGetPresenter, 0)).handleError((Throwable) payload);
                return;
            case 4:
                // Read before the wipe so that the email survives it.
                String email = ((Profile) payload).getEmail();
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).hideProgressDialog();
                // The presenter's serviceFactory field must hold a UserPrefs object, or this cast
                // throws.
                UserPrefs userPrefs = (UserPrefs) fbRegistrationEmailGetPresenter.serviceFactory;
                userPrefs.clearPreferences();
                fbRegistrationEmailGetPresenter.logTag();
                // Any exception from the transaction is only logged; finally closes the Realm
                // either way, and the success steps still run.
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                try {
                    realm.beginTransaction();
                    realm.deleteAll();
                    realm.commitTransaction();
                } catch (Exception e) {
                    fbRegistrationEmailGetPresenter.logTag();
                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }
                // Written after clearPreferences and the Realm wipe so that those steps cannot
                // undo them.
                userPrefs.setUserEmail(email);
                userPrefs.setDeviceVersion("0");
                userPrefs.setUserFacebookConnect(true);
                userPrefs.setLoginWithFacebook(true);
                // Listeners that react at once already see both Facebook flags set; the two writes
                // after the post repeat the same values.
                fbRegistrationEmailGetPresenter.getEventBus().post(new RegistrationDoneEvent());
                userPrefs.setLoginWithFacebook(true);
                userPrefs.setUserFacebookConnect(true);
                return;
            case 5:
                (new RegistrationErrorHandler(fbRegistrationEmailGetPresenter, 0)).handleError((Throwable) payload);
                return;
            case 6:
                (new RegistrationErrorHandler(fbRegistrationEmailGetPresenter, 0)).handleError((Throwable) payload);
                return;
            // Any value other than 0 to 6 shows progress, so an unknown variant does not throw.
            default:
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).showProgressDialog();
                return;
        }
    }
}
