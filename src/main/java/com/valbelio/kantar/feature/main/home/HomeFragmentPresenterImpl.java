/*
 * Drives the home screen. refreshData fetches metadata and then the profile, and only after that
 * the home screen data. It writes bonus values, feature toggles and many profile flags to shared
 * preferences, then renders the response through HomeFragmentView. Responses from the home,
 * carousel and e-receipt dialog endpoints are cached as Jackson JSON through UserService and read
 * back when needed. Each successful home load also checks the stored device version and, on a
 * mismatch, runs a chain: it requests a nonce, gets a Play Integrity token for it, and reports the
 * version to the server. Taps and notification links become posts on the event bus, and the
 * feedback card's answer is kept in Realm per app version.
 */
package com.valbelio.kantar.feature.main.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.valbelio.kantar.feature.main.home.webapi.model.GiveFeedBack;

import io.realm.Realm;

import org.joda.time.DateTime;

import app.analytics.Analytics;

import app.di3.KantarAppBase;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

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
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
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

import tracing.Tracer;

import app.setting.ActiveEReceiptService;
import app.setting.ActiveEReceiptRepository;

import app.error.ErrorHandler;

import app.serial.OpenFaqEvent;

import app.featureflag.FeatureToggleStore;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;
import app.featureflag.FeatureFlag;

import app.household.event.OpenHouseholdListEvent;
import app.household.event.OpenHouseholdEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.ResponseMapper;

import app.metadata.api.MetadataApiService;
import app.metadata.api.MetadataRepository;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;

import app.main.home.InvalidTokenEvent;
import events.GetSnappingEvent;
import app.main.home.FeedbackStatusEvent;
import app.main.home.OpenMyAccountEvent;
import app.main.home.OpenDemographicEvent;
import app.navigation.events.OpenReceiptsEvent;
import app.main.home.OpenVoucherEvent;
import app.main.home.RefreshProfileEvent;

import app.notification.NotificationStatusEvent;
import app.setting.event.OpenWebPageEvent;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bundle.BundleBuilder;

import profile.ProfileApiService;
import profile.DataLoader;
import util.StringUtils;

import app.model3.TextFlag;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.voucher.SelectionFlag;
import app.voucher.VoucherFilterState;
import app.voucher.LoadingFlag;
import app.voucher.ShelfEvent;
import app.voucher.EnabledFlag;

import com.valbelio.kantar.shared.android.BaseActivity;

import app.setting.event.OpenAmnestyEvent;
import app.setting.event.OpenPointHistoryEvent;
import app.setting.event.OpenInviteScreenEvent;
import app.setting.event.OpenStepTutorialEvent;
import app.setting.event.OpenTutorialsEvent;
import app.setting.event.OpenVideoTutorialEvent;

import app.survey.holders.SurveyWrapper;

import text.TextBuilderFactory;

import app.account.ApiCallMapper;

import app.reward.event.OpenVouchersListEvent;

/**
 * Presenter behind the home fragment. The collaborators injected here are cast to concrete types
 * (UserPrefs, MetadataRepository, DataLoader, ActiveEReceiptRepository) wherever their extra
 * members are needed, so each instance passed in must be of that type or the cast throws
 * ClassCastException.
 */
class HomeFragmentPresenterImpl extends BaseFeedbackPresenter<HomeFragmentView> implements HomeFragmentPresenter {

  public static final String HOME_API_CACHE = "HOME_API_CACHE";

  /**
   * Answers to the feedback card: ACTIVE keeps it shown, DECLINED dismisses it; any other answer
   * (COMPLETED) opens the feedback form.
   */
  private static final String ACTIVE = "ACTIVE";
  private static final String DECLINED = "DECLINED";

  /**
   * Subscriptions that clearCompositeSubscription can cancel; showHouseHoldDialog adds to it
   * directly. Because clear is used instead of dispose, the container still accepts new
   * subscriptions after it has been cleared.
   */
  private CompositeDisposable compositeSubscription = new CompositeDisposable();

  /**
   * Turns each category of failed request into a UI outcome. Several branches fall back to
   * handleErrorDefault, which logs the user out locally rather than showing a retry.
   */
  private final ErrorHandler mErrorCallbackAdapter = new ErrorHandler() {
    @Override
    public void handleErrorDefault() {
      ((UserPrefs) mAppPrefService).setUserLoggedIn(false);
      mUserService.clear();
      // The view may already be detached when a late response fails, so the UI calls are guarded.
      if (HomeFragmentPresenterImpl.this.getView() != null) {
        HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
        HomeFragmentPresenterImpl.this.getView().showLoggedOutError();
      }
    }

    // Goes through the host activity rather than the view, so it needs the fragment to be attached
    // to a BaseActivity.
    @Override
    public void onAuthenticationError(StatusErrorResponse response) {
      ((BaseActivity) HomeFragmentPresenterImpl.this.getActivity()).showLoggedOutError();
    }

    @Override
    public void onHttpError(RetrofitException e) {
      HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
      // 410 Gone: this app version is no longer supported
      if (410 == e.getResponse().code()) {
        HomeFragmentPresenterImpl.this.getView().showAppUpgradeRequiredDialog();
      } else {
        // Every other HTTP status, such as 404 or 500, ends in the local logout.
        handleErrorDefault();
      }
    }

    // Keeps the session. The settings option stays hidden until a successful load calls
    // showMenuSettingsOption again in handleHomescreenResult.
    @Override
    public void onNetworkError(IOException e) {
      HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
      HomeFragmentPresenterImpl.this.getView().hideMenuSettingsOption();
      HomeFragmentPresenterImpl.this.getView().showConnectionErrorView();
    }

    // A server error is handled exactly like the default case, so it also logs the user out.
    @Override
    public void onServerError(String message) {
      handleErrorDefault();
    }

    @Override
    public void onValidationError(StatusErrorResponse response) {
      HomeFragmentPresenterImpl.this.getView().hideProgressDialog();
      String statusCode = response.getStatusCode();
      // Only these status codes post InvalidTokenEvent. Any other validation code just hides the
      // progress dialog.
      switch (statusCode) {
        case "INVALID_NONCE":
        case "INVALID_TOKEN":
        case "INVALID_DEVICE":
        case "INVALID_TIMESTAMP":
        case "INVALID_PACKAGE":
          HomeFragmentPresenterImpl.this.getEventBus().post(new InvalidTokenEvent());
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
  /**
   * Always used through a cast to UserPrefs so that its prefs field and setters can be reached;
   * every shared-preference key in this class lives in that one SharedPreferences.
   */
  private final UserPrefsContract mAppPrefService;
  private final ActiveEReceiptService mActiveEReceiptService;

  /**
   * Only stores the collaborators. No request starts until the view or refreshData asks for one.
   */
  public HomeFragmentPresenterImpl(UserService mUserService, HomeApiService mHomeApiService,
      MetadataApiService mMetadataApiService, ProfileApiService mProfileApiService,
      UserPrefsContract mAppPrefService, ActiveEReceiptService mActiveEReceiptService) {
    this.mUserService = mUserService;
    this.mHomeApiService = mHomeApiService;
    this.mMetadataApiService = mMetadataApiService;
    this.mProfileApiService = mProfileApiService;
    this.mAppPrefService = mAppPrefService;
    this.mActiveEReceiptService = mActiveEReceiptService;
  }

  /**
   * Applies only the stored background colour when the view attaches; data loading is left to
   * refreshData and reloadData.
   */
  @Override
  public void onTakeView(HomeFragmentView view) {
    getView().setBackgroundColour(mUserService.getAppBackgroundColour());
  }

  /**
   * Final step of refreshData. It loads the home screen data, renders it, and only then checks the
   * device version, so the attestation chain starts only after a successful load.
   */
  private void getHomeData(boolean showProgress) {
    addSubscription(refreshHomeData().subscribe(response -> {
      // Also hides a dialog left open by another request, such as markNotificationRead, when this
      // load was started without a progress dialog.
      if (showProgress || getView().isProgressDialogVisible()) {
        getView().hideProgressDialog();
      }
      handleHomescreenResult(response);
      updateDeviceVersion();
    }, e -> mErrorCallbackAdapter.handleError(e)));
  }

  /**
   * Applies a home response in order: scratchcard count, feature toggles, then profile-derived
   * preferences and the JSON cache when a profile is loaded, and finally the view update.
   */
  private void handleHomescreenResult(HomescreenResponse response) {
    mUserService.setScratchcardsAvailableCount(response.getNumberOfScratchcards());
    FeatureToggleStore featureFlagStore = FeatureFlags.flags;
    Profile profile = mUserService.getProfile();
    List<Features> list = response.getmProfileDetails().getmFeatures();
    // every feature is enabled unless the server says otherwise
    for (FeatureFlag featureTag : FeatureFlag.values()) {
      featureFlagStore.setToggle(featureTag, ToggleState.Enabled);
    }
    // Each server entry overrides the reset above. Because of that reset, a tag left out of this
    // response does not keep a Disabled state from an earlier one.
    if (list.size() > 0) {
      for (Features features : list) {
        FeatureFlag featureTag = null;
        // If the status is not a ToggleState name, valueOf throws after featureTag is set, and the
        // catch leaves that tag Enabled.
        try {
          featureTag = FeatureFlag.valueOf(features.getTag());
          featureFlagStore.setToggle(featureTag, ToggleState.valueOf(features.getStatus()));
        } catch (IllegalArgumentException e) {
          featureFlagStore.setToggle(featureTag, ToggleState.Enabled);
        }
      }
    }
    // With no profile loaded, none of the preferences below and no cache are written, but the view
    // still receives the response.
    if (profile != null) {
      // Collects the individuals who are old enough for surveys and not deleted. Each becomes
      // {"id", "firstName"}, and the app user's own entry is named "Me", e.g.
      // [{"id":7,"firstName":"Me"},{"id":8,"firstName":"Ann"}]. The array is stored under
      // user_data.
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
      // Mirrors profile and response flags into preferences so that other screens can read them
      // without a new request. The two *_connect flags are true only when the matching id or email
      // is non-null.
      BundleBuilder.putString(((UserPrefs) mAppPrefService).prefs, "user_data",
          array.toString());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "user_data_profile",
          profile.isUserDetailComplete());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "ereceipt_forwarding",
          response.getmProfileDetails().ismActiveSubmissionAccess());
      BundleBuilder.putString(((UserPrefs) mAppPrefService).prefs, "active_submission_email",
          response.getmProfileDetails().getActiveSubmissionEmail());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "invite_friend",
          response.isReferralEnabled());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "receipt_reward_eligible",
          response.isReceiptRewardEligible());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "user_apple_connect",
          response.getmProfileDetails().getAppleId() != null);
      ((UserPrefs) mAppPrefService).setUserShoppixEmail(response.getmProfileDetails().getShoppixEmail());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "enable_email_notification",
          response.getmProfileDetails().ismEnableEmailNotification());
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "user_email_connect",
          response.getmProfileDetails().getShoppixEmail() != null);
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "connect_with_fb",
          response.getmProfileDetails().isFacebookLogin());
      BundleBuilder.putString(((UserPrefs) mAppPrefService).prefs, "user_email_communication",
          response.getmProfileDetails().getEmail());
      ((UserPrefs) mAppPrefService).setUserLoggedIn(true);
      BundleBuilder.putBoolean(((UserPrefs) mAppPrefService).prefs, "demographic_complete",
          response.isDemographicsCompleted());
      // writeValueAsString throws before saveHomeAPICache runs, so a failed serialization leaves
      // the earlier cached JSON in place.
      try {
        saveHomeApiResponse(response);
      } catch (JsonProcessingException e) {
        e.printStackTrace();
      }
    }
    getView().showHomescreenData(response);
    getView().showMenuSettingsOption();
    getView().setBackgroundColour(mUserService.getAppBackgroundColour());
  }

  /**
   * Last step of the attestation chain. Nothing is sent without a token. The request carries the
   * version, the token and the FCMToken stored by getFCMPushToken, which is null if none was
   * stored yet. Only success stores device_version, and that stops updateDeviceVersion from
   * starting the chain again.
   */
  private void handleUpdateDeviceVersion(String version, String attestationToken) {
    if (attestationToken != null) {
      addSubscription(mHomeApiService.updateDeviceVersion(version, attestationToken,
          ((UserPrefs) mAppPrefService).prefs.getString("FCMToken", null))
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .subscribe(result -> ((UserPrefs) mAppPrefService).setDeviceVersion(version),
              e -> mErrorCallbackAdapter.handleError(e)));
    }
  }

  private void onViewAllMyVouchersClicked() {
    getEventBus().post(new SelectionFlag(true));
  }

  private void onViewAllReceiptsClicked() {
    getEventBus().post(new OpenReceiptsEvent());
  }

  /**
   * Home screen request with the shared scheduler setup; getHomeData subscribes to it.
   */
  private Observable<HomescreenResponse> refreshHomeData() {
    return mHomeApiService.getHomescreenData().compose(DefaultRxSchedulersApplier.applySchedulers());
  }

  /**
   * Fetches metadata and stores six bonus values under the keys that the getters further down
   * read. It then switches to the profile request, so the Observable emits the profile rather than
   * the metadata.
   */
  private Observable<Profile> refreshUserData() {
    return ((Observable<Metadata>) ((MetadataRepository) mMetadataApiService).fetchMetadata())
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .flatMap(metadata -> {
          // Each value is written through its own editor and apply call, so the writes are queued
          // one after another rather than committed together.
          if (metadata != null) {
            ((UserPrefs) mAppPrefService).prefs.edit()
                .putInt("receiptSubmissionPoints", metadata.getReceiptSubmissionTokens()).apply();
            ((UserPrefs) mAppPrefService).prefs.edit()
                .putInt("timeBonusPoints", metadata.getTimeBonusTokens()).apply();
            ((UserPrefs) mAppPrefService).prefs.edit()
                .putInt("householdBonusPoints", metadata.getmHouseholdCompletionTokenBonus()).apply();
            ((UserPrefs) mAppPrefService).prefs.edit()
                .putInt("petsBonusPoints", metadata.getmPetsCompletionTokenBonus()).apply();
            ((UserPrefs) mAppPrefService).prefs.edit()
                .putInt("profileUpdatedBonusPoints", metadata.getmProfileUpdated()).apply();
            ((UserPrefs) mAppPrefService).prefs.edit()
                .putInt("ActiveSubmissionEmailRegistration", metadata.getmActiveSubmissionEmailRegistration())
                .apply();
            return ((DataLoader) mProfileApiService).getProfile()
                .compose(DefaultRxSchedulersApplier.applySchedulers());
          }
          return Observable.just(null);
        });
  }

  /**
   * Middle step of the attestation chain. The nonce from handleNonceRequest goes into a Play
   * Integrity token request, and the token from a successful response is passed on to
   * handleUpdateDeviceVersion.
   */
  private void requestGoogleAttest(String version, String nonce) {
    if (nonce != null) {
      IntegrityManager client = IntegrityManagerFactory.create(getApplicationContext());
      if (client != null) {
        Task task = client.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build());
        if (task != null) {
          task.addOnSuccessListener((OnSuccessListener<IntegrityTokenResponse>) attestationResponse -> {
            Object[] args = new Object[1];
            String token = attestationResponse.token();
            args[0] = token;
            Tracer.logDebug();
            handleUpdateDeviceVersion(version, token);
          }).addOnFailureListener(e -> e.getMessage());
        }
      }
    }
  }

  /**
   * The three save methods serialize with Jackson plus the Joda module, so DateTime fields survive
   * the trip. Their matching getters read the JSON back with unknown properties ignored.
   */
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
   * Starts the attestation chain whenever the stored device_version differs, ignoring case, from
   * "8.16.0". A missing value (null) also counts as a difference, so the first successful home
   * load always starts it.
   */
  private void updateDeviceVersion() {
    if (!"8.16.0"
        .equalsIgnoreCase(((UserPrefs) mAppPrefService).prefs
            .getString("device_version", null))) {
      handleNonceRequest("8.16.0");
    }
  }

  /**
   * The server result is ignored; only failures reach the error handler.
   */
  @Override
  public void callUserTriggerDismiss() {
    addSubscription(mHomeApiService.dismissTriggerPopup().compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(result -> {
        }, e -> mErrorCallbackAdapter.handleError(e)));
  }

  /**
   * Clearing disposes every subscription added here, and any exception thrown while doing so is
   * only printed.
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
   * Prefers the live metadata held by the user service and falls back to 0 when either the service
   * or its metadata is missing.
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
   * Returns the e-receipt dialog texts stored by saveEreceiptApiResponse, or null when nothing is
   * cached or the JSON cannot be parsed.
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
   * Builds a one-off Retrofit client against dynamic_base_api_url with 180-second connect, read
   * and write timeouts and Gson conversion. The response is cached through Jackson before it is
   * shown.
   */
  @Override
  public void getEreceiptDialogText() {
    getView().showProgressDialog();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(180L, unit);
    builder.readTimeout(180L, unit);
    builder.writeTimeout(180L, unit);
    addSubscription(new Retrofit.Builder().client(builder.build())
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
        }));
  }

  /**
   * Initializes Firebase if no app exists yet, then fetches the messaging token asynchronously. It
   * is stored under FCMToken for handleUpdateDeviceVersion; an unsuccessful task returns without
   * storing anything.
   */
  @Override
  public void getFCMPushToken() {
    try {
      KantarAppBase application = KantarAppBase.getInstance();
      if (FirebaseApp.getApps(application).isEmpty()) {
        FirebaseApp.initializeApp(application);
      }
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
        if (!task.isSuccessful()) {
          task.getException();
          return;
        }
        String result = task.getResult();
        BundleBuilder.putString(((UserPrefs) mAppPrefService).prefs, "FCMToken", result);
      });
    } catch (Exception e) {
      Log.e("FCM", "Error getting FCM token", e);
    }
  }

  /**
   * Restores the last home response saved by handleHomescreenResult. It returns null when there is
   * no cache or parsing fails, so a caller must handle both the same way.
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

  /**
   * Same restore logic for the carousel response that getHomeCarouselData saves.
   */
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
   * Fetches the carousel from the dynamic text endpoint with the same 180-second client setup,
   * caches it, and updates the view if one is still attached; a failure is only printed.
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

  /**
   * This getter and those below return the values stored by refreshUserData, and 0 before the
   * first metadata load.
   */
  @Override
  public Integer getHouseholdBonus() {
    return ((UserPrefs) mAppPrefService).prefs.getInt("householdBonusPoints", 0);
  }

  @Override
  public Integer getPetBonusPoints() {
    return ((UserPrefs) mAppPrefService).prefs.getInt("petsBonusPoints", 0);
  }

  /**
   * Picks the bonus shown for the profile prompt. With demographics incomplete it returns the
   * profile-completed bonus; with demographics complete but an update needed it returns the
   * profile-updated value; otherwise, or for a null response, it returns 0.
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
    return ((UserPrefs) mAppPrefService).prefs.getInt("profileUpdatedBonusPoints", 0);
  }

  @Override
  public Integer getReceiptSubmissionPoints() {
    return ((UserPrefs) mAppPrefService).prefs.getInt("receiptSubmissionPoints", 0);
  }

  @Override
  public Integer getTimeBonusPoints() {
    return ((UserPrefs) mAppPrefService).prefs.getInt("timeBonusPoints", 0);
  }

  /**
   * Requests the registered forwarding emails with the repository's access token and subscription
   * key. onErrorResumeNext replaces a failed request with the Observable that ApiCallMapper
   * returns for the error. The progress dialog appears only on subscription.
   */
  @Override
  public void getUserActiveSubmissionEmail() {
    ActiveEReceiptRepository activeEReceiptService = (ActiveEReceiptRepository) this.mActiveEReceiptService;
    String accessToken = activeEReceiptService.getAccessToken();
    String apimSubscriptionKey = activeEReceiptService.getAPIMSubscriptionKey();
    Observable<ActiveEReceiptResponse> registeredEmail =
        activeEReceiptService.client.getRegisteredEmail(accessToken, apimSubscriptionKey);
    DispatchingFunction authorizedRequest = new DispatchingFunction(activeEReceiptService, 2);
    Function<Throwable, Observable<ActiveEReceiptResponse>> retryRequest =
        new ApiCallMapper(activeEReceiptService, authorizedRequest, 2);
    addSubscription(registeredEmail
        .onErrorResumeNext(retryRequest)
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .doOnSubscribe(disposable -> getView().showProgressDialog())
        .subscribe(response -> {
          getView().hideProgressDialog();
          // The view shows the emails only when the array has more than one entry, so a single
          // entry shows nothing.
          if (response.getEmail() != null && response.getEmail().length > 1) {
            getView().showActiveSubmissionEmail(response);
          }
        }, e -> {
          getView().hideProgressDialog();
          mErrorCallbackAdapter.handleError(e);
        }));
  }

  /**
   * First step of the attestation chain. The nonce is traced in the log, and only a non-null nonce
   * continues to requestGoogleAttest.
   */
  public void handleNonceRequest(String version) {
    ProfileApiService mProfileApiService = this.mProfileApiService;
    // The nonce is requested for this device's id, so each device gets its own nonce.
    addSubscription(((DataLoader) mProfileApiService).requestNonce(StringUtils.getDeviceId(getApplicationContext()))
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(payload -> {
          Object[] args = {payload.getNonce()};
          Tracer.logDebug();
          if (payload.getNonce() != null) {
            requestGoogleAttest(version, payload.getNonce());
          }
        }, e -> mErrorCallbackAdapter.handleError(e)));
  }

  /**
   * True for any non-empty string; a null email throws instead of returning false.
   */
  @Override
  public boolean isActiveSubmissionEmail(ProfileDetails details) {
    return details.getActiveSubmissionEmail().length() > 0;
  }

  /**
   * Marks one notification read. On success it reloads everything without a progress dialog so the
   * list reflects the new status; a failure goes to the shared error handler after the dialog is
   * hidden.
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
          mErrorCallbackAdapter.handleError(e);
        }));
  }

  @Override
  public void onAmazonNoProductLinesPage(String receiptId, String notificationId) {
    getEventBus().post(new EventAmazonNoProductLines(receiptId, notificationId));
  }

  /**
   * Reloads without a progress dialog; reloadData is the variant that shows one.
   */
  @Override
  public void onConnectionErrorRetryClicked() {
    refreshData(false);
  }

  /**
   * Marks demographics as started and resets demo_back_pressed before opening the survey, so the
   * new survey screen does not see a back press left from an earlier visit.
   */
  @Override
  public void onFinishProfileSurveyClicked() {
    ((UserPrefs) mAppPrefService).setDemographicsStarted(true);
    ((UserPrefs) mAppPrefService).prefs.edit().putBoolean("demo_back_pressed", false)
        .apply();
    getEventBus().post(new OpenDemographicEvent());
  }

  @Override
  public void onInviteFriendButtonClicked() {
    getEventBus().post(new OpenInviteScreenEvent());
  }

  /**
   * NotificationStatusEvent is posted for every click before routing, even when the URI or host
   * is missing. Hosts are compared case-insensitively.
   */
  @Override
  public void onNotificationItemClicked(Notification notification) {
    // The invite toggle is read once, before routing, from the state set by the last
    // handleHomescreenResult.
    ToggleState inviteFriendsStatus = FeatureFlags.flags.getToggle(FeatureFlag.inviteFriends);
    Analytics.logNotificationClick(notification.notificationType.toLowerCase());
    RxBus eventBus = getEventBus();
    String notificationId = notification.notificationId;
    eventBus.post(new NotificationStatusEvent(notificationId, "NOTIFICATION"));
    Uri notificationUri = notification.getNotificationUri();
    if (notificationUri != null && notificationUri.getHost() != null) {
      String host = notificationUri.getHost();
      if ("invite_screen".equalsIgnoreCase(host)) {
        // The invite screen opens only while inviteFriends is Enabled; otherwise this host does
        // nothing.
        if (inviteFriendsStatus == ToggleState.Enabled) {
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
        // Example: a relative externalLinkUrl "/page" with requiresAuthentication becomes base_api
        // + "/page?token=" + the access token. An absolute http or https link is used unchanged,
        // and no token is appended to it.
        String baseApi = getActivity().getResources().getString(R.string.base_api);
        // relative links are resolved against the API base url
        String url = !notification.externalLinkUrl.startsWith("http://")
            && !notification.externalLinkUrl.startsWith("https://")
            ? TextBuilderFactory.startWith(baseApi)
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
          // Every case, the default included, ends in the same call, so any notification type with
          // this host opens the no-product-lines page.
          switch (notification.notificationType) {
            case "PRODUCTLINES_FAILED_NOTIFICATION":
            case "AMAZONPRODUCTLINES_NOTIFICATION":
            case "PRODUCTLINES_REMINDER_NOTIFICATION":
            default:
              onAmazonNoProductLinesPage(notification.receiptId, notification.notificationId);
              break;
          }
        } else if ("see_vouchers".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenVouchersListEvent(true));
        } else if ("surveys_list".equalsIgnoreCase(host)) {
          onViewAllSurveysClicked();
        } else if ("receipts_list".equalsIgnoreCase(host)) {
          onViewAllReceiptsClicked();
        } else if ("my_vouchers".equalsIgnoreCase(host)) {
          onViewAllMyVouchersClicked();
        } else if ("tutorials".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenTutorialsEvent(true));
        } else if ("step_tutorials".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenStepTutorialEvent(true));
        } else if ("video_tutorials".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenVideoTutorialEvent(true));
        } else if ("faq".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenFaqEvent(true));
        } else if ("my_account".equalsIgnoreCase(host)) {
          getEventBus().post(new OpenMyAccountEvent(true));
        } else if ("active_submission".equalsIgnoreCase(host)) {
          onViewEReceiptForwardPage();
        } else {
          // An unknown host is only logged, and no screen opens.
          logTag();
          notificationUri.toString();
        }
      } else {
        onViewEReceiptForwardPage();
      }
      // Runs after routing, whatever the host. For a link such as "orders/123", the part after the
      // first slash ("123") is posted as a VoucherFilterState.
      if (notification.getLinkToAppScreen() != null && notification.getLinkToAppScreen().contains("orders/")) {
        String orderId = notification.getLinkToAppScreen().split("/")[1];
        getEventBus().post(new VoucherFilterState(orderId, true, true));
      }
    } else {
      // Without a URI or host, the click only posts the status event above and logs.
      logTag();
    }
  }

  /**
   * Pull-to-refresh relies on the view's own refresh indicator, so no progress dialog is shown.
   */
  @Override
  public void onPullToRefresh() {
    refreshData(false);
  }

  /**
   * The section number travels in the event's tokenBalance field.
   */
  @Override
  public void onRefreshProfileButtonClicked(int section) {
    RxBus eventBus = getEventBus();
    RefreshProfileEvent refreshProfileEvent = new RefreshProfileEvent();
    refreshProfileEvent.tokenBalance = section;
    eventBus.post(refreshProfileEvent);
  }

  @Override
  public void onShelvesClicked() {
    getEventBus().post(new ShelfEvent(false));
  }

  @Override
  public void onShoppixOnlineClicked() {
    getEventBus().post(new OpenPointHistoryEvent(true));
  }

  @Override
  public void onShowReceiptClicked(String receiptId) {
    getEventBus().post(new TextFlag(receiptId, true));
  }

  @Override
  public void onStartCameraButtonClicked() {
    getEventBus().post(new GetSnappingEvent());
  }

  @Override
  public void onSurveyButtonClicked(Survey survey) {
    getEventBus().post(new SurveyWrapper(survey));
  }

  @Override
  public void onTokenCounterClicked() {
    getEventBus().post(new EnabledFlag(true));
  }

  @Override
  public void onViewAllSurveysClicked() {
    getEventBus().post(new OpenVoucherEvent());
  }

  /**
   * Posts the same event as onShoppixOnlineClicked, so both entry points open the same screen.
   */
  @Override
  public void onViewEReceiptForwardPage() {
    getEventBus().post(new OpenPointHistoryEvent(true));
  }

  @Override
  public void onViewScratchcardsClicked() {
    getEventBus().post(new LoadingFlag(true));
  }

  @Override
  public void openUpdateHouseHoldFragment() {
    getEventBus().post(new OpenHouseholdListEvent());
  }

  @Override
  public void openUpdatePetsFragment() {
    getEventBus().post(new OpenHouseholdEvent());
  }

  /**
   * The metadata and profile chain must finish before getHomeData runs. If it fails, the error
   * handler takes over and the home data is not requested. The carousel request is started at
   * once, separately, and does not wait for either.
   */
  @Override
  public void refreshData(boolean showProgress) {
    if (showProgress) {
      getView().showProgressDialog();
    }
    addSubscription(refreshUserData().subscribe(profile -> getHomeData(showProgress),
        e -> mErrorCallbackAdapter.handleError(e)));
    getHomeCarouselData(false);
  }

  /**
   * The feedback card shows until the member answers it for this app version: no answer stored,
   * or the stored status ACTIVE, shows it; DECLINED or COMPLETED hides it.
   */
  @Override
  public boolean getFeedBackStatus() {
    // The Realm instance is closed in finally so that it is released on every return path.
    Realm realm = Realm.getDefaultInstance();
    try {
      GiveFeedBack feedBack = realm.where(GiveFeedBack.class)
          .equalTo("AppVersion", getVersionName()).findFirst();
      return feedBack == null || ACTIVE.equals(feedBack.getStatus());
    } finally {
      realm.close();
    }
  }

  /**
   * Stores the member's answer to the feedback card for this app version, replacing an earlier
   * one.
   */
  @Override
  public void updateFeedBackStatus(String sendStatus) {
    String versionName = getVersionName();
    Realm realm = Realm.getDefaultInstance();
    try {
      // Looking up and writing inside one transaction keeps a single row per app version. A new
      // row gets today's date, formatted as yyyy-MM-dd, as both start and end; an existing row
      // gets only a new status and end date.
      realm.beginTransaction();
      GiveFeedBack feedBack = realm.where(GiveFeedBack.class)
          .equalTo("AppVersion", versionName).findFirst();
      if (feedBack == null) {
        String today = new DateTime().toString("yyyy-MM-dd");
        realm.copyToRealm(new GiveFeedBack("app_feedback", today, today, sendStatus, versionName));
      } else {
        feedBack.setStatus(sendStatus);
        feedBack.setEndDate(new DateTime().toString("yyyy-MM-dd"));
      }
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  /**
   * The installed app's version name, e.g. "8.16.0"; null when the package cannot be read.
   */
  @Override
  public String getVersionName() {
    Context context = getApplicationContext();
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /**
   * Exposes the same SharedPreferences instance that this presenter writes to.
   */
  @Override
  public SharedPreferences getSharedPreferences() {
    return ((UserPrefs) mAppPrefService).prefs;
  }

  /**
   * Loads the home screen again with the progress dialog, e.g. from the connection error's retry.
   */
  @Override
  public void reloadData() {
    refreshData(true);
  }

  /**
   * The answer is stored before branching, so any later getFeedBackStatus call already sees it.
   * Keeping or declining reloads the home screen without a dialog; any other status posts
   * FeedbackStatusEvent.
   */
  @Override
  public void sendFeedBackStatus(String status) {
    updateFeedBackStatus(status);
    if (!ACTIVE.equals(status) && !DECLINED.equals(status)) {
      getEventBus().post(new FeedbackStatusEvent());
    } else {
      refreshData(false);
    }
  }

  @Override
  public void showEReceiptAmnestyPage() {
    getEventBus().post(new OpenAmnestyEvent());
  }

  /**
   * Loads the household content from the dynamic text endpoint and passes showDialog on unchanged
   * to updateHouseholdUI. The subscription is added straight to compositeSubscription, so
   * clearCompositeSubscription cancels it.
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
   * Submits the chosen forwarding email, and on success stores it under active_submission_email,
   * the key that handleHomescreenResult also writes.
   */
  @Override
  public void submitSelectedEmail(String email) {
    ActiveEReceiptRepository activeEReceiptService = (ActiveEReceiptRepository) this.mActiveEReceiptService;
    ActiveEReceiptModel model = new ActiveEReceiptModel(email);
    String accessToken = activeEReceiptService.getAccessToken();
    String apimSubscriptionKey = activeEReceiptService.getAPIMSubscriptionKey();
    Function<Void, Observable<Boolean>> submittedMapper = new ResponseMapper(2);
    // The email is saved both on an emitted result and on completion. If the submit call completes
    // without emitting an item, flatMap never runs, and the completion callback still stores the
    // email.
    addSubscription(activeEReceiptService.client.submitSelectedEmail(accessToken, apimSubscriptionKey, model)
        .flatMap(submittedMapper).compose(DefaultRxSchedulersApplier.applySchedulers())
        .doOnSubscribe(disposable -> getView().showProgressDialog())
        .subscribe(result -> {
          ((UserPrefs) mAppPrefService).prefs.edit()
              .putString("active_submission_email", email).apply();
          getView().hideProgressDialog();
        }, e -> {
          // A failure is logged to analytics as ereceipt_signup_failed with the exception message,
          // and then goes through the shared error handler.
          String message = e.getMessage();
          HashMap map = new HashMap<>();
          map.put("message", message);
          Analytics.logEvent("ereceipt_signup_failed", map);
          getView().hideProgressDialog();
          mErrorCallbackAdapter.handleError(e);
        }, () -> {
          ((UserPrefs) mAppPrefService).prefs.edit()
              .putString("active_submission_email", email).apply();
          getView().hideProgressDialog();
        }));
  }
}
