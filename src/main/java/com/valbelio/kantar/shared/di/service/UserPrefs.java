package com.valbelio.kantar.shared.di.service;

import android.content.SharedPreferences;

import bundle.BundleBuilder;

/**
 * User preferences manager.
 */
public final class UserPrefs implements UserPrefsContract {

    public final SharedPreferences prefs;

    public UserPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setUserEmail(String userEmail) {
        BundleBuilder.putString(prefs, "user_email", userEmail);
    }

    /**
     * Returns null until an address has been stored.
     */
    public String getUserShoppixEmail() {
        return prefs.getString("user_shoppix_email", null);
    }

    public void setUserShoppixEmail(String shoppixEmail) {
        BundleBuilder.putString(prefs, "user_shoppix_email", shoppixEmail);
    }

    public void setDemoSection(boolean isDemoSection) {
        BundleBuilder.putBoolean(prefs, "demo_section", isDemoSection);
    }

    public void setUserFacebookConnect(boolean isUserFacebookConnect) {
        BundleBuilder.putBoolean(prefs, "user_facebook_connect", isUserFacebookConnect);
    }

    public void setLoginWithFacebook(boolean isLoginWithFacebook) {
        BundleBuilder.putBoolean(prefs, "login_with_facebook", isLoginWithFacebook);
    }

    /**
     * Returns false when the flag was never set.
     */
    public boolean isDemoSection() {
        return prefs.getBoolean("demo_section", false);
    }

    public void setSeenDigitalReceiptsTutorial(boolean isSeenDigitalReceiptsTutorial) {
        BundleBuilder.putBoolean(prefs, "seen_digital_receipts_tutorial", isSeenDigitalReceiptsTutorial);
    }

    public void setDeviceVersion(String deviceVersion) {
        BundleBuilder.putString(prefs, "device_version", deviceVersion);
    }

    /**
     * Set when the member opens the demographic survey from home.
     */
    public void setDemographicsStarted(boolean isDemographicsStarted) {
        BundleBuilder.putBoolean(prefs, "demographics_started", isDemographicsStarted);
    }

    public void setUserLoggedIn(boolean isUserLoggedIn) {
        BundleBuilder.putBoolean(prefs, "user_logged_in", isUserLoggedIn);
    }

    /**
     * commit blocks until the file is written, unlike apply. It clears every key in this
     * preferences file, not just the ones set here.
     */
    public void clearPreferences() {
        prefs.edit().clear().commit();
    }

    /**
     * True while the profile is being completed section by section; false when the flag was
     * never set.
     */
    public boolean isSectionFlow() {
        return prefs.getBoolean("section_flow", false);
    }

    /**
     * Whether the profile survey is to be offered again; false when the flag was never set. The
     * account screen clears it when the member opens the profile update.
     */
    public boolean getProfileSurveyFlag() {
        return prefs.getBoolean("profile_survey_flag", false);
    }

    public void setProfileSurveyFlag(boolean isProfileSurvey) {
        BundleBuilder.putBoolean(prefs, "profile_survey_flag", isProfileSurvey);
    }
}
