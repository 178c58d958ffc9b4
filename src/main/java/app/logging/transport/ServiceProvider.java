package app.logging.transport;

import app.cache.AddressCache;

import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.postcode.PostcodeService;

import app.placeholder.DialogOkListener;
import profile.ProfileApiService;
import app.reactivation.ReactivationPresenter;
import app.registration2.RegistrationRepository;

import javax.inject.Provider;

/**
 * Provider of the reactivation screen's presenter: get() builds a new ReactivationPresenter from
 * the seven providers. (The event-transport and executor graphs of the analytics transport library
 * that R8 had merged into this class are cut: the build does not have their types.)
 */
public final class ServiceProvider implements Provider
{
  public Object dependency1;
  public Object dependency2;
  public Object dependency3;
  public Object dependency4;
  public Object dependency5;
  public Object dependency6;
  public Object dependency7;

  public final int kind;

  /**
   * The seven providers fill dependency1..7 in order, matching the casts in get().
   */
  public ServiceProvider(DialogOkListener ehCfg, Provider qTimeSrc, Provider rPol, Provider aRI, Provider aL, Provider eCL, Provider lc, Provider psp)
  {
    this.kind = 3;
    this.dependency1 = qTimeSrc;
    this.dependency2 = rPol;
    this.dependency3 = aRI;
    this.dependency4 = aL;
    this.dependency5 = eCL;
    this.dependency6 = lc;
    this.dependency7 = psp;
  }

  @Override
  public Object get()
  {
        RegistrationRepository registrationRepository = (RegistrationRepository) ((Provider) dependency1).get();
        ServiceTag serviceTag = (ServiceTag) ((Provider) dependency2).get();
        PostcodeService postcodeService = (PostcodeService) ((Provider) dependency3).get();
        UserPrefsContract userPrefsContract = (UserPrefsContract) ((Provider) dependency4).get();
        RxSchedulersApplier rxSchedulersApplier = (RxSchedulersApplier) ((Provider) dependency5).get();
        AddressCache addressCache = (AddressCache) ((Provider) dependency6).get();
        ProfileApiService profileApiService = (ProfileApiService) ((Provider) dependency7).get();
        // Every call returns a new presenter built from freshly fetched dependencies.
        ReactivationPresenter ret2 = new ReactivationPresenter(registrationRepository, userPrefsContract, rxSchedulersApplier, addressCache, profileApiService);
        return ret2;
  }
}
