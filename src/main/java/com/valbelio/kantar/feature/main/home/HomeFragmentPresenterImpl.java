package com.valbelio.kantar.feature.main.home;

import android.net.Uri;
import android.util.Log;

import analytics.AnalyticsHelper;

import app.MainApplication;

import attestation.AttestationClient;
import attestation.AttestationClientFactory;
import attestation.AttestationRequest;
import attestation.AttestationResponse;
import attestation.AttestationResponseImpl;

import com.valbelio.kantar.feature.main.home.event.EventAmazonNoProductLines;
import com.valbelio.kantar.feature.main.home.webapi.HomeApiService;
import com.valbelio.kantar.feature.main.home.webapi.model.EreceiptDialogStrings;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.home.webapi.model.ProfileDetails;
import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Features;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptModel;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.webapi.DynamicTextApiService;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.AppPrefService;
import com.valbelio.kantar.shared.di.service.AppPrefServiceImpl;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthorizedRequest;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kantarworldpanel.shoppix.R;

import debug.DebugLogger;

import app.setting.ActiveEReceiptService;
import ereceipt.ActiveEReceiptServiceImpl;

import errors.ErrorCallbackAdapter;

import faq.OpenFaqEvent;

import featureflags.FeatureFlagStore;
import app.featureflag.FeatureFlags;
import featureflags.FeatureStatus;
import featureflags.FeatureTag;

import household.OpenUpdateHouseholdEvent;
import household.OpenUpdatePetsEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mapping.ResponseToBooleanMapper;

import app.metadata.api.MetadataApiService;
import metadata.MetadataApiServiceImpl;

import navigation.InvalidDeviceEvent;
import navigation.OpenCameraEvent;
import navigation.OpenFeedbackEvent;
import navigation.OpenMyAccountEvent;
import navigation.OpenProfileSurveyEvent;
import navigation.OpenReceiptsListEvent;
import navigation.OpenSurveysListEvent;
import navigation.RefreshProfileEvent;

import notifications.NotificationClickedEvent;
import notifications.OpenWebPageEvent;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceUtils;

import profile.ProfileApiService;
import profile.ProfileApiServiceImpl;

import receipts.OpenReceiptEvent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rewards.OpenMyVouchersEvent;
import rewards.OpenOrderEvent;
import rewards.OpenScratchcardsEvent;
import rewards.OpenShelvesEvent;
import rewards.OpenTokenHistoryEvent;

import session.SessionHelper;

import settings.OpenEReceiptAmnestyEvent;
import settings.OpenEReceiptForwardEvent;
import settings.OpenInviteFriendEvent;
import settings.OpenStepTutorialsEvent;
import settings.OpenTutorialsEvent;
import settings.OpenVideoTutorialsEvent;

import surveys.OpenSurveyEvent;

import text.StringBuilders;

import tokenrefresh.RefreshTokenOnError;

import vouchers.OpenVouchersEvent;

/**
 * Home screen presenter. It loads metadata, the profile, home data and the carousel, keeps feature
 * flags and preferences in step with the server, and turns notification clicks into navigation
 * events on the bus.
 */
class HomeFragmentPresenterImpl extends BasePresenter<HomeFragmentView> implements HomeFragmentPresenter {

  public static final String HOME_API_CACHE = "HOME_API_CACHE";

  private CompositeDisposable compositeSubscription = new CompositeDisposable();

  /**
   * Maps each error class to a screen outcome. Only the default path clears the login state.
   */
  private final ErrorCallbackAdapter mErrorCallbackAdapter = new ErrorCallbackAdapter() {
    // Marks the user logged out and clears the user service before the view, if still attached,
    // shows the logged-out error.
    @Override
    public void handleErrorDefault() {
      ((AppPrefServiceImpl) mAppPrefService).setUserLoggedIn(false);
      mUserService.clear();
      if (HomeFragmentPresenterImpl.this.getView() != null) {
        HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
        HomeFragmentPresenterImpl.this.getView().showLoggedOutError();
      }
    }

    @Override
    public void onAuthenticationError(StatusErrorResponse response) {
      SessionHelper.logout(HomeFragmentPresenterImpl.this.getActivity());
    }

    // Only status 410 shows the upgrade dialog. Every other HTTP error goes through the default
    // logout path.
    @Override
    public void onHttpError(RetrofitException e) {
      HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
      // 410 Gone: this app version is no longer supported
      if (410 == e.getResponse().code()) {
        HomeFragmentPresenterImpl.this.getView().showAppUpgradeRequiredDialog();
      } else {
        handleErrorDefault();
      }
    }

    // Network errors keep the session. The connection error view offers a retry, which calls
    // refreshData.
    @Override
    public void onNetworkError(IOException e) {
      HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
      HomeFragmentPresenterImpl.this.getView().hideMenuSettingsOption();
      HomeFragmentPresenterImpl.this.getView().showConnectionErrorView();
    }

    @Override
    public void onServerError(String message) {
      handleErrorDefault();
    }

    @Override
    public void onValidationError(StatusErrorResponse response) {
      HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
      String statusCode = response.getStatusCode();
      // Only these status codes post InvalidDeviceEvent. Any other validation code just hides the
      // progress dialog.
      switch (statusCode) {
        case "INVALID_NONCE":
        case "INVALID_TOKEN":
        case "INVALID_DEVICE":
        case "INVALID_TIMESTAMP":
        case "INVALID_PACKAGE":
          HomeFragmentPresenterImpl.this.getEventBus().post(new InvalidDeviceEvent());
          break;
        default:
          break;
      }
    }
  };

  private final UserService mUserService;
  private final HomeApiService mHomeApiService;
  private final MetadataApiService mMetadataApiService;
  private final ProfileApiService mProfileApiService;
  private final AppPrefService mAppPrefService;
  private final ActiveEReceiptService mActiveEReceiptService;

  /**
   * Several methods cast these services to their Impl classes to reach shared preferences or extra
   * methods. An injected instance of any other class makes those calls throw ClassCastException.
   */
  public HomeFragmentPresenterImpl(UserService mUserService, HomeApiService mHomeApiService,
      MetadataApiService mMetadataApiService, ProfileApiService mProfileApiService,
      AppPrefService mAppPrefService, ActiveEReceiptService mActiveEReceiptService) {
    this.mUserService = mUserService;
    this.mHomeApiService = mHomeApiService;
    this.mMetadataApiService = mMetadataApiService;
    this.mProfileApiService = mProfileApiService;
    this.mAppPrefService = mAppPrefService;
    this.mActiveEReceiptService = mActiveEReceiptService;
  }

  @Override
  public void onTakeView(HomeFragmentView view) {
    getView().setBackgroundColour(mUserService.getAppBackgroundColour());
  }

  /**
   * Runs only after refreshUserData has emitted. The progress dialog is hidden when this load
   * asked for it or when another caller left it showing. The device version check runs after the
   * home result is applied.
   */
  private void getHomeData(boolean showProgress) {
    addSubscription(refreshHomeData().subscribe(response -> {
      if (showProgress || getView().isProgressDialogVisible()) {
        getView().hideProgressDialog();
      }
      handleHomescreenResult(response);
      updateDeviceVersion();
    }, e -> android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter)));
  }

  /**
   * Every feature tag is first reset to Enabled, then the server's list overrides it. A tag the
   * response leaves out therefore ends up Enabled rather than keeping its earlier status. Moving
   * the reset after the loop would wipe every server value.
   */
  private void handleHomescreenResult(HomescreenResponse response) {
    // The scratchcard count is stored even when no profile is held.
    mUserService.setScratchcardsAvailableCount(response.getNumberOfScratchcards());
    FeatureFlagStore featureFlagStore = FeatureFlags.store;
    Profile profile = mUserService.getProfile();
    List<Features> list = response.getmProfileDetails().getmFeatures();
    // every feature is enabled unless the server says otherwise
    for (FeatureTag featureTag : FeatureTag.values()) {
      featureFlagStore.setStatus(featureTag, FeatureStatus.Enabled);
    }
    // An empty feature list leaves every tag Enabled.
    if (list.size() > 0) {
      for (Features features : list) {
        FeatureTag featureTag = null;
        try {
          featureTag = FeatureTag.valueOf(features.getTag());
          featureFlagStore.setStatus(featureTag, FeatureStatus.valueOf(features.getStatus()));
        } catch (IllegalArgumentException e) {
          featureFlagStore.setStatus(featureTag, FeatureStatus.Enabled);
        }
      }
    }
    // Preferences and the home cache are written only when a profile is already held. Without one,
    // only the feature flags, the scratchcard count and the view are updated.
    if (profile != null) {
      // Builds a JSON array of individuals who have survey age and are not deleted, stored as
      // "user_data". The app user is labelled "Me". For example, a profile with the app user, one
      // eligible child and one deleted adult gives two entries: the user as "Me" and the child by
      // first name.
      JSONArray array = new JSONArray();
      for (Individual individual : profile.getIndividuals()) {
        if (individual.hasAgeForSurvey() && !individual.isDeleted()) {
          try {
            JSONObject object = new JSONObject();
            object.put("id", individual.getId());
            object.put("firstName",
                profile.isIndividualAppUser(individual.getId()) ? "Me" : individual.getFirstName());
            array.put(object);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
      ProfileDetails profileDetails = response.getmProfileDetails();
      PreferenceUtils.putString(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "user_data",
          array.toString());
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "user_data_profile",
          profile.isUserDetailComplete());
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "ereceipt_forwarding",
          response.getmProfileDetails().ismActiveSubmissionAccess());
      PreferenceUtils.putString(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "active_submission_email",
          response.getmProfileDetails().getActiveSubmissionEmail());
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "invite_friend",
          response.isReferralEnabled());
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "receipt_reward_eligible",
          response.isReceiptRewardEligible());
      // The Apple link is recorded as connected whenever an Apple id is present. Likewise, the
      // email link at "user_email_connect" is connected whenever a Shoppix email is present.
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "user_apple_connect",
          response.getmProfileDetails().getAppleId() != null);
      ((AppPrefServiceImpl) mAppPrefService).setShoppixEmail(response.getmProfileDetails().getShoppixEmail());
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "enable_email_notification",
          response.getmProfileDetails().ismEnableEmailNotification());
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "user_email_connect",
          response.getmProfileDetails().getShoppixEmail() != null);
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "connect_with_fb",
          response.getmProfileDetails().isFacebookLogin());
      PreferenceUtils.putString(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "user_email_communication",
          response.getmProfileDetails().getEmail());
      ((AppPrefServiceImpl) mAppPrefService).setUserLoggedIn(true);
      PreferenceUtils.putBoolean(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "demographic_complete",
          response.isDemographicsCompleted());
      // A failed cache write is only logged; the view still receives the live response.
      try {
        saveHomeApiResponse(response);
      } catch (JsonProcessingException e) {
        e.printStackTrace();
      }
    }
    // The view is updated only after flags and preferences are written, so anything it reads from
    // them is already current.
    getView().showHomescreenData(response);
    getView().showMenuSettingsOption();
    getView().setBackgroundColour(mUserService.getAppBackgroundColour());
  }

  /**
   * A null attestation token skips the call. The stored FCM token is sent as found, and is null if
   * getFCMPushToken has not stored one yet. "device_version" is saved only on success.
   */
  private void handleUpdateDeviceVersion(String version, String attestationToken) {
    if (attestationToken != null) {
      addSubscription(mHomeApiService.updateDeviceVersion(version, attestationToken,
          ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.getString("FCMToken", null))
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .subscribe(result -> ((AppPrefServiceImpl) mAppPrefService).setDeviceVersion(version),
              e -> android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter)));
    }
  }

  private void onViewAllMyVouchersClicked() {
    getEventBus().post(new OpenMyVouchersEvent(true));
  }

  private void onViewAllReceiptsClicked() {
    getEventBus().post(new OpenReceiptsListEvent());
  }

  private Observable<HomescreenResponse> refreshHomeData() {
    return mHomeApiService.getHomescreenData().compose(DefaultRxSchedulersApplier.applySchedulers());
  }

  /**
   * Metadata values are copied into preferences, where the point getters below read them, before
   * the profile request is chained on.
   */
  private Observable<Profile> refreshUserData() {
    return ((MetadataApiServiceImpl) mMetadataApiService).getMetadata()
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .flatMap(metadata -> {
          if (metadata != null) {
            ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
                .putInt("receiptSubmissionPoints", metadata.getReceiptSubmissionTokens()).apply();
            ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
                .putInt("timeBonusPoints", metadata.getTimeBonusTokens()).apply();
            ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
                .putInt("householdBonusPoints", metadata.getmHouseholdCompletionTokenBonus()).apply();
            ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
                .putInt("petsBonusPoints", metadata.getmPetsCompletionTokenBonus()).apply();
            ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
                .putInt("profileUpdatedBonusPoints", metadata.getmProfileUpdated()).apply();
            ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
                .putInt("ActiveSubmissionEmailRegistration", metadata.getmActiveSubmissionEmailRegistration())
                .apply();
            return ((ProfileApiServiceImpl) mProfileApiService).getProfile()
                .compose(DefaultRxSchedulersApplier.applySchedulers());
          }
          return Observable.just(null);
        });
  }

  /**
   * Second step of the chain after handleNonceRequest. A null nonce, client, task or token result
   * ends the chain quietly, and the failure listener reports nothing. The token reaches
   * handleUpdateDeviceVersion only on success.
   */
  private void requestGoogleAttest(String version, String nonce) {
    if (nonce != null) {
      AttestationClient client = AttestationClientFactory.create(getApplicationContext());
      if (client != null) {
        Task task = client.requestToken(new AttestationRequest(nonce));
        if (task != null) {
          task.addOnSuccessListener((OnSuccessListener<AttestationResponse>) attestationResponse -> {
            Object[] args = new Object[1];
            String token = ((AttestationResponseImpl) attestationResponse).token;
            args[0] = token;
            DebugLogger.log(args);
            handleUpdateDeviceVersion(version, token);
          }).addOnFailureListener(e -> e.getMessage());
        }
      }
    }
  }

  private void saveEreceiptApiResponse(EreceiptDialogStrings strings) throws JsonProcessingException {
    ObjectMapper mapper = new ObjectMapper();
    mapper.registerModule(new JodaModule());
    String json = mapper.writeValueAsString(strings);
    mUserService.saveEreceiptDialogAPICache(json);
  }

  private void saveHomeApiResponse(HomescreenResponse response) throws JsonProcessingException {
    ObjectMapper mapper = new ObjectMapper();
    mapper.registerModule(new JodaModule());
    String json = mapper.writeValueAsString(response);
    mUserService.saveHomeAPICache(json);
  }

  private void saveHomeCarouselResponse(HomeCarouselResponse response) throws JsonProcessingException {
    ObjectMapper mapper = new ObjectMapper();
    mapper.registerModule(new JodaModule());
    String json = mapper.writeValueAsString(response);
    mUserService.saveHomeCarouselAPICache(json);
  }

  /**
   * Compares the stored "device_version" with the literal case-insensitively. A missing or
   * different value starts the nonce, attestation and device-update chain. Because the value is
   * saved only after the server accepts the update, the chain repeats on every successful home
   * load until it succeeds.
   */
  private void updateDeviceVersion() {
    if (!"8.16.0"
        .equalsIgnoreCase(((AppPrefServiceImpl) mAppPrefService).sharedPreferences
            .getString("device_version", null))) {
      handleNonceRequest("8.16.0");
    }
  }

  @Override
  public void callUserTriggerDismiss() {
    addSubscription(mHomeApiService.dismissTriggerPopup().compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(result -> {
        }, e -> android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter)));
  }

  /**
   * CompositeDisposable.clear disposes current subscriptions but leaves the container usable, so
   * later calls can still add to it.
   */
  @Override
  public void clearCompositeSubscription() {
    try {
      CompositeDisposable compositeSubscription = this.compositeSubscription;
      if (compositeSubscription != null) {
        compositeSubscription.clear();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns 0 when the user service or its metadata is absent.
   */
  @Override
  public Integer getActiveSubmissionEmailRegistration() {
    UserService mUserService = this.mUserService;
    if (mUserService != null && mUserService.getMetadata() != null) {
      return this.mUserService.getMetadata().getmActiveSubmissionEmailRegistration();
    }
    return 0;
  }

  /**
   * Unknown properties are ignored, so cached JSON with extra fields still parses. Returns null
   * when nothing is cached or parsing fails.
   */
  public EreceiptDialogStrings getEreceiptDialogStrings() {
    String json = mUserService.retriveEreceiptDialogAPICache();
    if (json != null) {
      ObjectMapper mapper = new ObjectMapper();
      mapper.registerModule(new JodaModule());
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      TypeReference<EreceiptDialogStrings> typeReference = new TypeReference<EreceiptDialogStrings>() {};
      try {
        return mapper.readValue(json, typeReference);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Uses its own Retrofit client with 180-second timeouts against the dynamic text base URL. On
   * success the strings are cached and shown. On failure the cached strings are shown instead, and
   * these are null if none were ever saved.
   */
  @Override
  public void getEreceiptDialogText() {
    getView().showProgressDialog();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(180L, unit);
    builder.readTimeout(180L, unit);
    builder.writeTimeout(180L, unit);
    new Retrofit.Builder().client(builder.build())
        .baseUrl(getActivity().getResources().getString(R.string.dynamic_base_api_url))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build().create(DynamicTextApiService.class)
        .getEreceiptPopUpStrings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(strings -> {
          getView().hideProgressDialog();
          try {
            saveEreceiptApiResponse(strings);
          } catch (JsonProcessingException e) {
            e.printStackTrace();
          }
          getView().showDialogText(strings);
        }, e -> {
          // fall back to the cached texts
          getView().showDialogText(getEreceiptDialogStrings());
          getView().hideProgressDialog();
          e.printStackTrace();
        });
  }

  @Override
  public void getFCMPushToken() {
    try {
      MainApplication application = MainApplication.getInstance();
      // FirebaseMessaging needs a default app, so one is initialised when none exists yet. The
      // token is stored as "FCMToken" for the device version update. A failed task stores nothing.
      if (FirebaseApp.getApps(application).isEmpty()) {
        FirebaseApp.initializeApp(application);
      }
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
        if (!task.isSuccessful()) {
          task.getException();
          return;
        }
        String result = task.getResult();
        PreferenceUtils.putString(((AppPrefServiceImpl) mAppPrefService).sharedPreferences, "FCMToken", result);
      });
    } catch (Exception e) {
      Log.e("FCM", "Error getting FCM token", e);
    }
  }

  /**
   * Same rules as the e-receipt cache: extra fields are ignored, and a missing or unreadable cache
   * gives null.
   */
  @Override
  public HomescreenResponse getHomeApiCache() {
    String json = mUserService.retrieveHomeAPICache();
    if (json != null) {
      ObjectMapper mapper = new ObjectMapper();
      mapper.registerModule(new JodaModule());
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      TypeReference<HomescreenResponse> typeReference = new TypeReference<HomescreenResponse>() {};
      try {
        return mapper.readValue(json, typeReference);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public HomeCarouselResponse getHomeCarouselAPICache() {
    String json = mUserService.retrieveHomeCarouselAPICache();
    if (json != null) {
      ObjectMapper mapper = new ObjectMapper();
      mapper.registerModule(new JodaModule());
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      TypeReference<HomeCarouselResponse> typeReference = new TypeReference<HomeCarouselResponse>() {};
      try {
        return mapper.readValue(json, typeReference);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Errors are only logged, and the view keeps whatever carousel it had. The response is cached
   * before the view check, so it is saved even when the view has gone.
   */
  @Override
  public void getHomeCarouselData(boolean refresh) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(180L, unit);
    builder.readTimeout(180L, unit);
    builder.writeTimeout(180L, unit);
    new Retrofit.Builder().client(builder.build())
        .baseUrl(getActivity().getResources().getString(R.string.dynamic_base_api_url))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build().create(DynamicTextApiService.class)
        .getHomeCarouselResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          try {
            saveHomeCarouselResponse(response);
          } catch (JsonProcessingException e) {
            e.printStackTrace();
          }
          if (getView() != null) {
            getView().updateCarousel(response);
          }
        }, e -> e.printStackTrace());
  }

  @Override
  public Integer getHouseholdBonus() {
    // Every preference-backed points getter returns 0 until refreshUserData has stored metadata.
    return ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.getInt("householdBonusPoints", 0);
  }

  @Override
  public Integer getPetBonusPoints() {
    return ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.getInt("petsBonusPoints", 0);
  }

  /**
   * Incomplete demographics give the profile-completed bonus. Complete demographics that need an
   * update give the profile-updated bonus. Otherwise, or for a null response, the result is 0.
   */
  @Override
  public int getProfileNotificationToken(HomescreenResponse response) {
    if (response != null) {
      if (!response.isDemographicsCompleted()) {
        return response.getmMetadata().getProfileCompletedBonus();
      }
      if (response.isDemographicUpdateNeeded() && response.isDemographicsCompleted()) {
        return response.getmMetadata().getProfileUpdated();
      }
    }
    return 0;
  }

  @Override
  public Integer getProfileUpdatedPoints() {
    return ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.getInt("profileUpdatedBonusPoints", 0);
  }

  @Override
  public Integer getReceiptSubmissionPoints() {
    return ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.getInt("receiptSubmissionPoints", 0);
  }

  @Override
  public Integer getTimeBonusPoints() {
    return ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.getInt("timeBonusPoints", 0);
  }

  /**
   * The view is shown the registered emails only when the array holds more than one entry. Zero or
   * one entry just hides the progress dialog.
   */
  @Override
  public void getUserActiveSubmissionEmail() {
    ActiveEReceiptServiceImpl activeEReceiptService = (ActiveEReceiptServiceImpl) this.mActiveEReceiptService;
    String accessToken = activeEReceiptService.getAccessToken();
    String apimSubscriptionKey = activeEReceiptService.getAPIMSubscriptionKey();
    Observable<ActiveEReceiptResponse> registeredEmail =
        activeEReceiptService.api.getRegisteredEmail(accessToken, apimSubscriptionKey);
    AuthorizedRequest authorizedRequest = new AuthorizedRequest(activeEReceiptService, 2);
    addSubscription(registeredEmail
        .onErrorResumeNext(new RefreshTokenOnError(activeEReceiptService, authorizedRequest, 2))
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .doOnSubscribe(disposable -> getView().showProgressDialog())
        .subscribe(response -> {
          getView().hideProgressDialog();
          // A null email array also leaves the view unchanged.
          if (response.getEmail() != null && response.getEmail().length > 1) {
            getView().showActiveSubmissionEmail(response);
          }
        }, e -> {
          getView().hideProgressDialog();
          android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter);
        }));
  }

  /**
   * First step of the attestation chain. The nonce goes to DebugLogger, and only a non-null nonce
   * continues to requestGoogleAttest.
   */
  public void handleNonceRequest(String version) {
    ProfileApiService mProfileApiService = this.mProfileApiService;
    getApplicationContext();
    addSubscription(((ProfileApiServiceImpl) mProfileApiService).getNonce()
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(payload -> {
          Object[] args = {payload.getNonce()};
          DebugLogger.log(args);
          if (payload.getNonce() != null) {
            requestGoogleAttest(version, payload.getNonce());
          }
        }, e -> android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter)));
  }

  @Override
  public boolean isActiveSubmissionEmail(ProfileDetails details) {
    // True only for a non-empty email string.
    return details.getActiveSubmissionEmail().length() > 0;
  }

  /**
   * A successful mark-read refreshes the screen without a progress dialog.
   */
  @Override
  public void markNotificationRead(String notificationId) {
    getView().showProgressDialog();
    addSubscription(mHomeApiService.markNotificationRead(notificationId)
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(result -> {
          getView().hideProgressDialog();
          refreshData(false);
          logTag();
          new StringBuilder("Update notification status success [id=").append(notificationId).append("]");
        }, e -> {
          getView().hideProgressDialog();
          logTag();
          new StringBuilder("Update notification status failed [id=").append(notificationId).append("]");
          android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter);
        }));
  }

  @Override
  public void onAmazonNoProductLinesPage(String receiptId, String notificationId) {
    getEventBus().post(new EventAmazonNoProductLines(receiptId, notificationId));
  }

  @Override
  public void onConnectionErrorRetryClicked() {
    refreshData(false);
  }

  @Override
  public void onFinishProfileSurveyClicked() {
    ((AppPrefServiceImpl) mAppPrefService).setDemographicsStarted(true);
    ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit().putBoolean("demo_back_pressed", false)
        .apply();
    getEventBus().post(new OpenProfileSurveyEvent());
  }

  @Override
  public void onInviteFriendButtonClicked() {
    getEventBus().post(new OpenInviteFriendEvent());
  }

  /**
   * NotificationClickedEvent is posted for every click before routing, even when the URI or host
   * is missing. Hosts are compared case-insensitively.
   */
  @Override
  public void onNotificationItemClicked(Notification notification) {
    FeatureStatus inviteFriendsStatus = FeatureFlags.store.getStatus(FeatureTag.inviteFriends);
    AnalyticsHelper.logNotificationOpened(notification.notificationType.toLowerCase());
    RxBus eventBus = getEventBus();
    String notificationId = notification.notificationId;
    eventBus.post(new NotificationClickedEvent(notificationId, "NOTIFICATION"));
    Uri notificationUri = notification.getNotificationUri();
    if (notificationUri != null && notificationUri.getHost() != null) {
      String host = notificationUri.getHost();
      if ("invite_screen".equalsIgnoreCase(host)) {
        // The invite screen opens only while the inviteFriends flag is Enabled; otherwise the
        // click does nothing more.
        if (inviteFriendsStatus == FeatureStatus.Enabled) {
          onInviteFriendButtonClicked();
        }
      } else if ("points_list".equalsIgnoreCase(host)) {
        onTokenCounterClicked();
      } else if ("profile_questions".equalsIgnoreCase(host)) {
        onFinishProfileSurveyClicked();
      } else if ("receipts".equalsIgnoreCase(host)) {
        onShowReceiptClicked(notification.receiptId);
      } else if ("scratchcards".equalsIgnoreCase(host)) {
        onViewScratchcardsClicked();
      } else if ("surveys".equalsIgnoreCase(host)) {
        onViewAllSurveysClicked();
      } else if ("GenericIFrameScreen".equalsIgnoreCase(host)) {
        String baseApi = getActivity().getResources().getString(R.string.base_api);
        // relative links are resolved against the API base url
        String url = !notification.externalLinkUrl.startsWith("http://")
            && !notification.externalLinkUrl.startsWith("https://")
            ? StringBuilders.of(baseApi)
                .append(notification.requiresAuthentication
                    ? notification.externalLinkUrl + "?token=" + mUserService.getAccessToken()
                    : notification.externalLinkUrl).toString() : notification.externalLinkUrl;
        RxBus eventBus1 = getEventBus();
        boolean requiresAuthentication = notification.requiresAuthentication;
        String header = notification.header;
        eventBus1.post(new OpenWebPageEvent(url, header, requiresAuthentication));
      } else if (!"ereceipt_forward".equalsIgnoreCase(host) && !"ereceipt_reminder".equalsIgnoreCase(host)
          && !"firstereceipt_reminder".equalsIgnoreCase(host)) {
        if ("ereceipts_amnesty".equalsIgnoreCase(host)) {
          showEReceiptAmnestyPage();
        } else if ("ereceipt_noproductlines".equalsIgnoreCase(host)) {
          // Every notification type, listed or not, opens the same page.
          switch (notification.notificationType) {
            case "PRODUCTLINES_FAILED_NOTIFICATION":
            case "AMAZONPRODUCTLINES_NOTIFICATION":
            case "PRODUCTLINES_REMINDER_NOTIFICATION":
            default:
              onAmazonNoProductLinesPage(notification.receiptId, notification.notificationId);
              break;
          }
        } else if ("see_vouchers".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenVouchersEvent(true));
        } else if ("surveys_list".equalsIgnoreCase(host)) {
          onViewAllSurveysClicked();
        } else if ("receipts_list".equalsIgnoreCase(host)) {
          onViewAllReceiptsClicked();
        } else if ("my_vouchers".equalsIgnoreCase(host)) {
          onViewAllMyVouchersClicked();
        } else if ("tutorials".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenTutorialsEvent(true));
        } else if ("step_tutorials".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenStepTutorialsEvent(true));
        } else if ("video_tutorials".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenVideoTutorialsEvent(true));
        } else if ("faq".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenFaqEvent(true));
        } else if ("my_account".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenMyAccountEvent(true));
        } else if ("active_submission".equalsIgnoreCase(host)) {
          onViewEReceiptForwardPage();
        } else {
          logTag();
          notificationUri.toString();
        }
      } else {
        onViewEReceiptForwardPage();
      }
      // Runs in addition to the host routing above. The order id is the second "/"-separated
      // segment, so "orders/123" opens order "123".
      if (notification.getLinkToAppScreen() != null && notification.getLinkToAppScreen().contains("orders/")) {
        String orderId = notification.getLinkToAppScreen().split("/")[1];
        getEventBus().post(new OpenOrderEvent(orderId, true, true));
      }
    } else {
      logTag();
    }
  }

  @Override
  public void onPullToRefresh() {
    refreshData(false);
  }

  @Override
  public void onRefreshProfileButtonClicked(int section) {
    RxBus eventBus = getEventBus();
    RefreshProfileEvent refreshProfileEvent = new RefreshProfileEvent();
    refreshProfileEvent.section = section;
    eventBus.post(refreshProfileEvent);
  }

  @Override
  public void onShelvesClicked() {
    getEventBus().post(new OpenShelvesEvent(false));
  }

  @Override
  public void onShoppixOnlineClicked() {
    getEventBus().post(new OpenEReceiptForwardEvent(true));
  }

  @Override
  public void onShowReceiptClicked(String receiptId) {
    getEventBus().post(new OpenReceiptEvent(receiptId, true));
  }

  @Override
  public void onStartCameraButtonClicked() {
    getEventBus().post(new OpenCameraEvent());
  }

  @Override
  public void onSurveyButtonClicked(Survey survey) {
    getEventBus().post(new OpenSurveyEvent(survey));
  }

  @Override
  public void onTokenCounterClicked() {
    getEventBus().post(new OpenTokenHistoryEvent(true));
  }

  @Override
  public void onViewAllSurveysClicked() {
    getEventBus().post(new OpenSurveysListEvent());
  }

  @Override
  public void onViewEReceiptForwardPage() {
    getEventBus().post(new OpenEReceiptForwardEvent(true));
  }

  @Override
  public void onViewScratchcardsClicked() {
    getEventBus().post(new OpenScratchcardsEvent(true));
  }

  @Override
  public void openUpdateHouseHoldFragment() {
    getEventBus().post(new OpenUpdateHouseholdEvent());
  }

  @Override
  public void openUpdatePetsFragment() {
    getEventBus().post(new OpenUpdatePetsEvent());
  }

  /**
   * Metadata and profile load first; home data is requested only after they emit, so a failure
   * there leaves the home data unloaded. The carousel request starts at the same time and is
   * independent of both.
   */
  @Override
  public void refreshData(boolean showProgress) {
    if (showProgress) {
      getView().showProgressDialog();
    }
    addSubscription(refreshUserData().subscribe(profile -> getHomeData(showProgress),
        e -> android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter)));
    getHomeCarouselData(false);
  }

  /**
   * ACTIVE and DECLINED refresh the home data. Any other status opens the feedback screen.
   */
  @Override
  public void sendFeedBackStatus(String status) {
    updateFeedBackStatus(status);
    if (!ACTIVE.equals(status) && !DECLINED.equals(status)) {
      getEventBus().post(new OpenFeedbackEvent());
    } else {
      refreshData(false);
    }
  }

  @Override
  public void showEReceiptAmnestyPage() {
    getEventBus().post(new OpenEReceiptAmnestyEvent());
  }

  /**
   * Added straight to compositeSubscription, so clearCompositeSubscription cancels it. Both
   * outcomes check the view because the response may arrive after it is detached.
   */
  @Override
  public void showHouseHoldDialog(boolean showDialog) {
    if (getView() != null) {
      getView().showProgressDialog();
    }
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(180L, unit);
    builder.readTimeout(180L, unit);
    builder.writeTimeout(180L, unit);
    Retrofit retrofit = new Retrofit.Builder().client(builder.build())
        .baseUrl(getActivity().getResources().getString(R.string.dynamic_base_api_url))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build();
    compositeSubscription.add(retrofit.create(DynamicTextApiService.class).getHouseHoldResponse()
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe((HouseHoldResponse response) -> {
          if (getView() != null) {
            getView().hideProgressDialog();
            getView().updateHouseholdUI(response, showDialog);
          }
        }, e -> {
          if (getView() != null) {
            getView().hideProgressDialog();
          }
          e.printStackTrace();
        }));
  }

  /**
   * The chosen email is saved to preferences on both success and completion. A failure logs an
   * "ereceipt_signup_failed" analytics event carrying the error message before normal error
   * handling runs.
   */
  @Override
  public void submitSelectedEmail(String email) {
    ActiveEReceiptServiceImpl activeEReceiptService = (ActiveEReceiptServiceImpl) this.mActiveEReceiptService;
    ActiveEReceiptModel model = new ActiveEReceiptModel(email);
    String accessToken = activeEReceiptService.getAccessToken();
    String apimSubscriptionKey = activeEReceiptService.getAPIMSubscriptionKey();
    addSubscription(activeEReceiptService.api.submitSelectedEmail(accessToken, apimSubscriptionKey, model)
        .flatMap(new ResponseToBooleanMapper(2)).compose(DefaultRxSchedulersApplier.applySchedulers())
        .doOnSubscribe(disposable -> getView().showProgressDialog())
        .subscribe(result -> {
          ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
              .putString("active_submission_email", email).apply();
          getView().hideProgressDialog();
        }, e -> {
          String message = e.getMessage();
          HashMap map = new HashMap<>();
          map.put("message", message);
          AnalyticsHelper.logEvent("ereceipt_signup_failed", map);
          getView().hideProgressDialog();
          android.support.v4.media.session.e_2.K(e, mErrorCallbackAdapter);
        }, () -> {
          ((AppPrefServiceImpl) mAppPrefService).sharedPreferences.edit()
              .putString("active_submission_email", email).apply();
          getView().hideProgressDialog();
        }));
  }
}
