/*
 * Contract between the settings screen and its presenter: loading settings, a cached response,
 * navigation clicks, logout, and saving switch values.
 */
package com.valbelio.kantar.feature.main.setting;

import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;
import com.valbelio.kantar.shared.android.BasePresenter;

public interface SettingPresenter extends BasePresenter {
    SettingsResponse getSettingsAPICache();

    void getSettingsData(boolean reload);

    void logout();

    void onFaqClicked();

    void onForwardEReceiptsClicked();

    void onInviteFriendsClicked();

    void onMyAccountClicked();

    void onPrivacyPolicyClicked(String url);

    void onTermsClicked(String url);

    void onTutorialsClicked();

    /**
     * SettingCheckedListener calls this with all three flags after any switch row toggles.
     */
    void updateAppSettings(boolean notificationsEnabled, boolean wifiOnlyUpload, boolean syncPending);
}
