package com.valbelio.kantar.feature.main.setting;

import android.content.SharedPreferences;
import android.util.Log;

import app.common.util.ViewUtils;
import app.setting.ConfigStore;
import app.setting.LogoutRepository;
import app.setting.event.OpenInviteScreenEvent;
import app.setting.event.OpenLegalEvent;
import app.setting.event.OpenPointHistoryEvent;
import app.setting.event.OpenTutorialsEvent;
import app.main.home.OpenMyAccountEvent;
import app.serial.OpenFaqEvent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.webapi.DynamicTextApiService;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.profile.model.AppSettings;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.valbelio.kantar.shared.webapi.profile.model.ProfileSettings;

import document.DocumentType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import profile.DataLoader;
import profile.ProfileApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter of the settings menu. The menu rows come from the dynamic text API and are cached in
 * the user service; the switches are saved to the profile's app settings, and logout goes through
 * the LogoutRepository that the factory passes as ConfigStore.
 */
public final class SettingFragmentPresenterImpl extends BaseFeedbackPresenter implements SettingPresenter {
    /**
     * Preference key of the "camera" switch, which is kept on the device only.
     */
    public static final String KEY_SYNC_PENDING = "setting_sync_pending";

    public final UserPrefsContract userPrefs;
    public final ConfigStore logoutService;
    public final UserService userService;
    public final ProfileApiService profileApiService;
    public final SettingErrorHandler errorHandler = new SettingErrorHandler(this);

    public SettingFragmentPresenterImpl(UserPrefsContract userPrefs, ConfigStore logoutService, UserService userService, ProfileApiService profileApiService) {
        this.userPrefs = userPrefs;
        this.logoutService = logoutService;
        this.userService = userService;
        this.profileApiService = profileApiService;
    }

    /**
     * Reads the switch states into the fragment before the list is bound: notifications and
     * wifi-only upload from the cached profile (unset counts as off), camera from the preferences.
     */
    @Override
    public final void onTakeView(MvpView view) {
        SettingFragment fragment = (SettingFragment) view;
        Profile profile = userService.getProfile();
        AppSettings appSettings = profile != null ? profile.getAppSettings() : null;
        if (appSettings != null) {
            fragment.notificationsEnabled = Boolean.TRUE.equals(appSettings.getAppNotificationOn());
            fragment.wifiOnlyUpload = Boolean.TRUE.equals(appSettings.getSubmitWifiOnly());
        }
        fragment.syncPending = ((UserPrefs) userPrefs).prefs.getBoolean(KEY_SYNC_PENDING, false);
    }

    /**
     * The settings menu last received, or null when none was cached or it cannot be read.
     */
    @Override
    public final SettingsResponse getSettingsAPICache() {
        String cache = userService.retrieveSettingsAPICache();
        if (cache == null) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return mapper.readValue(cache, SettingsResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requests the settings menu. With reload the progress dialog covers the request and a failure
     * is shown to the user; without it the cached menu stays on screen and a failure is only
     * logged.
     */
    @Override
    public final void getSettingsData(boolean reload) {
        if (reload) {
            getView().showProgressDialog();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(180L, unit);
        builder.readTimeout(180L, unit);
        builder.writeTimeout(180L, unit);
        addSubscription(new Retrofit.Builder().client(builder.build())
                .baseUrl(getActivity().getResources().getString(R.string.dynamic_base_api_url))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(DynamicTextApiService.class)
                .getSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingPresenterResponseConsumer(this, reload, 0),
                        new SettingPresenterResponseConsumer(this, reload, 1)));
    }

    /**
     * Caches the menu as JSON and shows it.
     */
    public static void invokeSettingsDataSuccess(SettingFragmentPresenterImpl presenter, boolean reload, SettingsResponse settingsResponse) {
        if (presenter.getView() == null) {
            return;
        }
        if (reload) {
            presenter.getView().hideProgressDialog();
        }
        try {
            presenter.userService.saveSettingsAPICache(new ObjectMapper().writeValueAsString(settingsResponse));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        ((SettingFragment) presenter.getView()).showSettings(settingsResponse);
    }

    public static void invokeSettingsDataError(SettingFragmentPresenterImpl presenter, boolean reload, Throwable throwable) {
        if (presenter.getView() == null) {
            return;
        }
        if (reload) {
            presenter.errorHandler.handleError(throwable);
        } else {
            Log.e("SettingFragment", "Settings menu not refreshed", throwable);
        }
    }

    @Override
    public final void logout() {
        getView().showProgressDialog();
        // The repository clears the session once the server has answered.
        LogoutRepository repository = (LogoutRepository) logoutService;
        addSubscription(repository.logout()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new SettingPresenterCallback(this, 0), new SettingPresenterCallback(this, 1)));
    }

    /**
     * The session is cleared by now: the user is marked logged out and the app starts again at the
     * launcher.
     */
    public static void invokeLogoutSuccess(SettingFragmentPresenterImpl presenter, Boolean loggedOut) {
        ((UserPrefs) presenter.userPrefs).setUserLoggedIn(false);
        if (presenter.getView() != null) {
            presenter.getView().hideProgressDialog();
        }
        ViewUtils.restartApp(presenter.getActivity());
    }

    public static void invokeLogoutError(SettingFragmentPresenterImpl presenter, Throwable throwable) {
        presenter.errorHandler.handleError(throwable);
    }

    @Override
    public final void onFaqClicked() {
        getEventBus().post(new OpenFaqEvent(false));
    }

    @Override
    public final void onForwardEReceiptsClicked() {
        getEventBus().post(new OpenPointHistoryEvent(false));
    }

    @Override
    public final void onInviteFriendsClicked() {
        getEventBus().post(new OpenInviteScreenEvent());
    }

    @Override
    public final void onMyAccountClicked() {
        getEventBus().post(new OpenMyAccountEvent(false));
    }

    /**
     * A null url opens the privacy policy at its own address.
     */
    @Override
    public final void onPrivacyPolicyClicked(String url) {
        getEventBus().post(new OpenLegalEvent(DocumentType.PRIVACY, url, false));
    }

    @Override
    public final void onTermsClicked(String url) {
        getEventBus().post(new OpenLegalEvent(DocumentType.TERMS, url, false));
    }

    @Override
    public final void onTutorialsClicked() {
        getEventBus().post(new OpenTutorialsEvent(false));
    }

    /**
     * Keeps the camera flag on the device, stores the two app settings on the cached profile and
     * sends them to the server.
     */
    @Override
    public final void updateAppSettings(boolean notificationsEnabled, boolean wifiOnlyUpload, boolean syncPending) {
        SharedPreferences prefs = ((UserPrefs) userPrefs).prefs;
        prefs.edit().putBoolean(KEY_SYNC_PENDING, syncPending).apply();
        AppSettings appSettings = new AppSettings();
        appSettings.setAppNotificationOn(notificationsEnabled);
        appSettings.setSubmitWifiOnly(wifiOnlyUpload);
        Profile profile = userService.getProfile();
        if (profile != null) {
            profile.setAppSettings(appSettings);
        }
        ProfileSettings profileSettings = new ProfileSettings();
        profileSettings.setAppSettings(appSettings);
        // DataLoader is the one implementation of ProfileApiService.
        DataLoader dataLoader = (DataLoader) profileApiService;
        addSubscription(dataLoader.api.updateProfileSettings(dataLoader.getAccessToken(), dataLoader.getAPIMSubscriptionKey(), profileSettings)
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new SettingPresenterLogoutConsumer(), new SettingPresenterCallback(this, 2)));
    }

    /**
     * The server answered with no body; the settings were already applied locally.
     */
    public static void invokeUpdateSettingsSuccess(Void value) {
    }

    public static void invokeUpdateSettingsError(SettingFragmentPresenterImpl presenter, Throwable throwable) {
        presenter.errorHandler.handleError(throwable);
    }
}
