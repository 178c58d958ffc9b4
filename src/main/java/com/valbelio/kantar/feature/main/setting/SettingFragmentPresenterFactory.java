/*
 * Provider that builds a new SettingFragmentPresenterImpl from four providers on every get() call.
 * Field names do not match what they yield: apiServiceProvider gives UserPrefsContract,
 * settingsProvider gives ConfigStore, analyticsServiceProvider gives UserService and
 * schedulerProvider gives ProfileApiService.
 */
package com.valbelio.kantar.feature.main.setting;

import app.setting.ConfigStore;
import app.preferences.SettingsHelper;
import profile.ProfileApiService;

import javax.inject.Provider;

import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

public final class SettingFragmentPresenterFactory implements Provider {
    public final SettingsHelper module;
    public final Provider apiServiceProvider;
    public final Provider settingsProvider;
    public final Provider analyticsServiceProvider;
    public final Provider schedulerProvider;

    /**
     * Parameter order differs from field order; settingsProvider comes last.
     */
    public SettingFragmentPresenterFactory(Provider apiServiceProvider, Provider analyticsServiceProvider, Provider schedulerProvider, SettingsHelper module, Provider settingsProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        UserPrefsContract userPrefs = (UserPrefsContract) this.apiServiceProvider.get();
        ConfigStore configStore = (ConfigStore) this.settingsProvider.get();
        UserService userService = (UserService) this.analyticsServiceProvider.get();
        ProfileApiService profileApiService = (ProfileApiService) this.schedulerProvider.get();
        // getClass() throws NullPointerException if module is null; the module is not otherwise
        // used.
        this.module.getClass();
        return new SettingFragmentPresenterImpl(userPrefs, configStore, userService, profileApiService);
    }
}
