/*
 * Reacts to profile loading for LoginPresenter, with the kind chosen at construction: 0 handles a
 * loaded Profile, 2 shows the progress dialog when a subscription starts, and 1 and any other kind
 * pass a Throwable to the presenter's error handler. On a loaded profile it marks the user logged
 * in and stores the profile id. When an email is present, it posts LoggedInEvent and records the
 * email. If the previously stored email belongs to a different user, preferences are cleared and
 * the default Realm is emptied before the new email is saved.
 */
package app.launcher.callbacks;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import app.login.state.LoggedInEvent;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

public final class ProfileConsumer implements Consumer {
    public final int resultKind;
    public final LoginPresenter presenter;

    public ProfileConsumer(LoginPresenter presenter, int resultKind) {
        this.resultKind = resultKind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (resultKind) {
            case 0:
                Profile profile = (Profile) obj;
                UserPrefsContract settingsStore = presenter.settingsStore;
                UserPrefs userPrefs = (UserPrefs) settingsStore;
                userPrefs.setUserLoggedIn(true);
                String id = profile.getId();
                SharedPreferences preferences = userPrefs.prefs;
                // The id is written before the email check, so it is stored even when the profile
                // has no email.
                preferences.edit().putString("Update_app_User_Id", id).apply();
                String email = profile.getEmail();
                presenter.getView().hideProgressDialog();
                // A null email leaves the user flagged as logged in and only shows a generic error
                // dialog.
                if (email != null) {
                    presenter.getEventBus().post(new LoggedInEvent());
                    // A different user logged in: drop the previous user's stored data
                    if (!TextUtils.isEmpty(presenter.userEmail) && !presenter.userEmail.equals(email)) {
                        ((UserPrefs) settingsStore).clearPreferences();
                        // Set again after clearing, so the new user's id stays stored.
                        preferences.edit().putString("Update_app_User_Id", id).apply();
                        // The welcome-tutorial flag is likewise written as true after the clear,
                        // so the new user does not keep a cleared value.
                        preferences.edit().putBoolean("seen_welcome_tutorial", true).apply();
                        // Facebook connect is set only while the presenter's loginInProgress flag
                        // is true.
                        if (presenter.loginInProgress) {
                            ((UserPrefs) settingsStore).setUserFacebookConnect(true);
                        }

                        presenter.logTag();
                        // All objects in the default Realm are deleted in one transaction. A
                        // failure only calls logTag, and the finally block closes the instance
                        // either way.
                        Realm realm = Realm.getDefaultInstance();

                        try {
                            realm.beginTransaction();
                            realm.deleteAll();
                            realm.commitTransaction();
                        } catch (Exception error) {
                            presenter.logTag();
                        } finally {
                            if (realm != null && !realm.isClosed()) {
                                realm.close();
                            }
                        }
                    }

                    // Runs for every profile that has an email, after any clearing, so the email
                    // written last is the current user's.
                    UserPrefs userPrefs1 = (UserPrefs) settingsStore;
                    userPrefs1.setUserEmail(email);
                } else {
                    presenter.getView().showGenericErrorDialog();
                }
                return;
            case 1:
                presenter.errorHandler.handleError((Throwable) obj);
                return;
            // Kind 2 does nothing with the Disposable itself and only shows the progress dialog.
            case 2:
                Disposable disposable = (Disposable) obj;
                presenter.getView().showProgressDialog();
                return;
            default:
                presenter.errorHandler.handleError((Throwable) obj);
                return;
        }
    }
}
