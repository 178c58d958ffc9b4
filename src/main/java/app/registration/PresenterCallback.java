/*
 * Receives RxJava callbacks for RegistrationPresenter and picks its reaction by the id given at
 * construction. Id 0 runs on subscribe and shows the progress dialog. Ids 1 to 3 treat the value
 * as a Throwable and pass it to a RegistrationErrorHandler built with id 2. Any other id treats
 * the value as the loaded Profile and finishes registration by resetting local state and storing
 * the user's email.
 */
package app.registration;


import com.valbelio.kantar.feature.launcher.registration.RegistrationErrorHandler;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import registration.RegistrationDoneEvent;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

public final class PresenterCallback
    implements Consumer
{
  public final int id;
  public final RegistrationPresenter target;

  public PresenterCallback(RegistrationPresenter target, int id)
  {
    this.id = id;
    this.target = target;
  }

  @Override
  public void accept(Object value)
  {
    switch (id)
    {
      case 0:
      {
        final Disposable disposable = (Disposable) value;
        ((RegistrationView) target.getView()).showProgressDialog();
        break;
      }
      case 1:
      {
        final Throwable throwable = (Throwable) value;
        (new RegistrationErrorHandler(target,2)).handleError(throwable);
        break;
      }
      case 2:
      {
        final Throwable throwable = (Throwable) value;
        (new RegistrationErrorHandler(target,2)).handleError(throwable);
        break;
      }
      case 3:
      {
        final Throwable throwable = (Throwable) value;
        (new RegistrationErrorHandler(target,2)).handleError(throwable);
        break;
      }
      default:
      {
        // The steps run in this order: hide progress, clear preferences, empty the default Realm,
        // write the email and device version "0", post RegistrationDoneEvent, and only then clear
        // the social-login flag.
        final Profile profile = (Profile) value;
        final RegistrationPresenter presenter = target;
        // The email is taken from the profile before anything is cleared, and it is written back
        // into the preferences after they are reset.
        final String pid = profile.getEmail();
        ((RegistrationView) presenter.getView()).hideProgressDialog();
        final UserPrefs prefs = (UserPrefs) presenter.dataService;
        prefs.clearPreferences();
        presenter.logTag();
        final Realm realm = Realm.getDefaultInstance();
        // A failure while deleting is only logged and not rethrown, so the email is still saved
        // and the event still posted. The finally block closes the Realm instance if it is still
        // open.
        try
        {
          realm.beginTransaction();
          realm.deleteAll();
          realm.commitTransaction();
        }
        catch (Exception e)
        {
          presenter.logTag();
        }
        finally
        {
          if (realm != null && !realm.isClosed())
          {
            realm.close();
          }
        }
        prefs.setUserEmail(pid);
        prefs.setDeviceVersion("0");
        presenter.getEventBus().post(new RegistrationDoneEvent());
        prefs.setLoginWithFacebook(false);
        break;
        }
    }
  }
}
