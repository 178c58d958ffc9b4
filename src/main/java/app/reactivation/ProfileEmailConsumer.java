/*
 * Handles the result of a profile request on the reactivation screen, picking its path by type.
 * Type 0 takes the returned Profile, hides the progress dialog, calls clearPreferences and deletes
 * every object in the default Realm. It then stores the profile's email, sets the device version
 * to "0" and posts RegistrationDoneEvent on the presenter's event bus. Any other type passes the
 * Throwable to a new ReactivationErrorHandler built around the same presenter.
 */
package app.reactivation;


import com.valbelio.kantar.feature.launcher.reactivation.ReactivationErrorHandler;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import registration.RegistrationDoneEvent;

public final class ProfileEmailConsumer implements Consumer {
  public final int type;
  public final ReactivationPresenter presenter;

  @Override
  public final void accept(Object obj) {
    switch (this.type) {
      case 0:
        Profile profile = (Profile) obj;
        this.presenter.getClass();
        // The email is read from the profile before the wipe and written back after it, so the
        // reset leaves it in place.
        String email = profile.getEmail();
        ((ReactivationView) this.presenter.getView()).hideProgressDialog();
        // Assumes the presenter's UserPrefsContract is a UserPrefs; any other implementation
        // throws ClassCastException here.
        UserPrefs userPrefs = (UserPrefs) this.presenter.profileService;
        userPrefs.clearPreferences();
        this.presenter.logTag();
        Realm realm = Realm.getDefaultInstance();
        try {
          realm.beginTransaction();
          realm.deleteAll();
          realm.commitTransaction();
        } catch (Exception e) {
          this.presenter.logTag();
        } finally {
          // the Realm instance is closed on every path
          if (realm != null && !realm.isClosed()) {
            realm.close();
          }
        }
        userPrefs.setUserEmail(email);
        userPrefs.setDeviceVersion("0");
        this.presenter.getEventBus().post(new RegistrationDoneEvent());
        return;
      default:
        // Non-zero types expect a Throwable, as an Rx error callback supplies.
        Throwable throwable = (Throwable) obj;
        (new ReactivationErrorHandler(this.presenter)).handleError(throwable);
        return;
    }
  }

  public ProfileEmailConsumer(ReactivationPresenter reactivationPresenter, int i) {
    this.type = i;
    this.presenter = reactivationPresenter;
  }
}
