/*
 * Holds what the reactivation presenter depends on: a registration repository, user preferences,
 * an Rx schedulers applier, an AddressCache and a profile API service, each set once in the
 * constructor. ProfileEmailConsumer reads profileService and casts it to UserPrefs, so the
 * injected contract must be that class.
 */
package app.reactivation;

import app.registration2.RegistrationRepository;

import app.cache.AddressCache;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import profile.ProfileApiService;

public final class ReactivationPresenter extends BaseFeedbackPresenter<ReactivationView> {
  public final AddressCache errorHandler;
  public final RegistrationRepository api;
  public final UserPrefsContract profileService;
  public final RxSchedulersApplier schedulers;
  /**
   * accessToken, type and refreshToken are mutable and left at null, 0 and null by the
   * constructor.
   */
  public String accessToken;
  public int type;
  public final ProfileApiService tokenStore;
  public String refreshToken;

  public ReactivationPresenter(
      RegistrationRepository registrationRepository,
      UserPrefsContract userPrefsContract,
      RxSchedulersApplier rxSchedulersApplier,
      AddressCache errorHandler,
      ProfileApiService profileApiService) {
    BehaviorSubject.createDefault(Boolean.FALSE);
    this.api = registrationRepository;
    this.profileService = userPrefsContract;
    this.schedulers = rxSchedulersApplier;
    this.errorHandler = errorHandler;
    this.tokenStore = profileApiService;
  }
}
