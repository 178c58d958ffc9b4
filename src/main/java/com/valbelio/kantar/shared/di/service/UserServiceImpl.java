/*
 * Keeps the signed-in user's session state. Tokens, the user ids and cached API responses live in
 * one SharedPreferences file named by TOKEN_PREF_FILENAME, while profile, metadata and the
 * scratchcard count sit in fields of this instance. storeTokens pulls the user id from the access
 * token's payload before saving both tokens, and the getters return null until a value is stored.
 * Demographic and household models are written as JSON through Jackson with the Joda module and
 * parsed back on each read. clear empties the file and the household field but keeps the in-memory
 * profile, metadata and count.
 */
package com.valbelio.kantar.shared.di.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.webapi.metadata.model.Incentive;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;

import errors.TokenException;

import bundle.BundleBuilder;

import java.io.IOException;
import java.util.Map;

public class UserServiceImpl implements UserService {

    /**
     * Preference keys for cached API responses; each save method and its retrieve counterpart
     * share one key in the same file as the tokens, so clear removes them too.
     */
    public static final String Ereceipt_API_CACHE = "receipt_api_cache";
    public static final String HOME_API_CACHE = "HOME_API_CACHE";
    private static final String TAG = "UserServiceImpl";
    public static final String TUTORIAL_API_CACHE = "TUTORIAL_API_CACHE";
    public static final String SETTINGS_API_CACHE = "SETTINGS_API_CACHE";
    public static final String FAQ_API_CACHE = "faq_data";
    public static final String PREF_DEMOG_DYNAMIC = "demog_dynamic";
    public static final String PREF_HOUSEHOLD = "household";
    public static final String HOME_CAROUSEL_API_CACHE = "home_carousel";

    /**
     * Session keys; storeTokens writes the first three through a single editor.
     */
    private static final String PREF_ACCESS_TOKEN = "access_token";
    private static final String PREF_REFRESH_TOKEN = "refresh_token";
    private static final String PREF_USER_ID = "user_id";
    private static final String PREF_RECEIPT_USER_ID = "receipt_user_id";
    private static final String TOKEN_PREF_FILENAME = "token";

    private final Application mApplication;
    private final SharedPreferences mPrefs;
    /**
     * Held in memory only, so these are lost when the process ends, unlike the values in mPrefs.
     */
    private Profile mProfile;
    String firebaseToken = null;

    private Metadata mMetadata;
    private int mScratchcardsAvailableCount;
    private HouseholdModel mHouseholdModel;

    public UserServiceImpl(Application application) {
        this.mApplication = application;
        // Prefers the application context; if application is null, the ternary passes null on to
        // StringUtils.getSharedPreferences.
        Context context = mApplication != null ? mApplication.getApplicationContext() : mApplication;
        mPrefs = StringUtils.getSharedPreferences(context, TOKEN_PREF_FILENAME);

    }

    /**
     * Store the access and refresh tokens.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public void storeTokens(String accessToken, String refreshToken) throws TokenException {

        // One editor collects all the keys so that apply writes them together.
        SharedPreferences.Editor editor = mPrefs.edit();
        Map<String, Object> claims  ;
        try {
            claims  = parseClaims(accessToken);
            // A payload without sub yields the text "null" from String.valueOf, which is then
            // stored as the user id.
            String userid =String.valueOf(claims.get("sub"));
            editor.putString(PREF_USER_ID, userid);
        }catch (Exception e){
            Log.e("RR", "PArsng failed Storing tokens anywar"+e);
        }
        editor.putString(PREF_ACCESS_TOKEN, accessToken);
        editor.putString(PREF_REFRESH_TOKEN, refreshToken);
        editor.apply();
    }

    private Map<String, Object> parseClaims(String jwt) throws IOException {
        // The payload is the middle segment: for "a.b.c" it decodes "b" as URL-safe Base64 and
        // reads the resulting JSON text into a map.
        String base64str = new String(Base64.decode(jwt.split("\\.")[1], Base64.URL_SAFE));
        ObjectMapper mapper = new ObjectMapper(); //provided by Jackson
        Map<String, Object> claims = mapper.readValue(base64str, Map.class);
        return claims;
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void setReceiptUserId(String userId){
        BundleBuilder.putString(mPrefs, PREF_RECEIPT_USER_ID, userId);
    }

    /**
     * Clear the stored preferences and the cached household model.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public void clear() {
        // Every key in the file goes, tokens and all cached responses alike; apply writes
        // asynchronously.
        mPrefs.edit().clear().apply();
        mHouseholdModel = null;
    }

    @Override
    public String getAccessToken() {
        return mPrefs.getString(PREF_ACCESS_TOKEN, null);
    }

    @Override
    public String getRefreshToken() {
        return mPrefs.getString(PREF_REFRESH_TOKEN, null);
    }

    @Override
    public String getAPIMSubscriptionKey() {
        // Comes from a string resource rather than from preferences, so clear does not affect it.
        return mApplication.getString(R.string.apim_subcription_key);
    }

    @Override
    public String getUserId() {
        return mPrefs.getString(PREF_USER_ID, null);
    }

    @Override
    public void setProfile(Profile profile) {
        mProfile = profile;
    }

    @Override
    public Profile getProfile() {
        return mProfile;
    }

    @Override
    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }

    @Override
    public Metadata getMetadata() {
        return mMetadata;
    }

    @Override
    public int getScratchcardsAvailableCount() {
        return mScratchcardsAvailableCount;
    }

    @Override
    public void setScratchcardsAvailableCount(int scratchcardsAvailableCount) {
        mScratchcardsAvailableCount = scratchcardsAvailableCount;
    }

    @Override
    public void decrementScratchCardsAvailable() {
        // Never goes below zero: decrementing at 0 leaves 0.
        if (mScratchcardsAvailableCount > 0) {
            mScratchcardsAvailableCount--;
        }
    }

    @Override
    public int getAppBackgroundColour() {
        // Falls back to the appColorCyan resource id when there is no profile or the profile has
        // no incentive; otherwise returns the incentive's level colour unchanged.
        Profile profile = getProfile();
        if (profile == null) {
            return R.color.appColorCyan;
        }
        Incentive incentive = profile.getIncentive();
        if (incentive == null) {
            return R.color.appColorCyan;
        }
        return incentive.getLevelColour();
    }

    @Override
    public void saveTutorialAPICache(String response) {
        // Stored as raw text; retrieveTutorialAPICache returns null until this has run.
        BundleBuilder.putString(mPrefs, TUTORIAL_API_CACHE, response);
    }

    @Override
    public String retrieveTutorialAPICache() {
        return mPrefs.getString(TUTORIAL_API_CACHE, null);
    }

    @Override
    public void saveFAQAPICache(String response) {
        BundleBuilder.putString(mPrefs, FAQ_API_CACHE, response);
    }

    @Override
    public String retrieveFAQAPICCache() {
        return mPrefs.getString(FAQ_API_CACHE, null);
    }

    @Override
    public void saveEreceiptDialogAPICache(String response) {
        BundleBuilder.putString(mPrefs, Ereceipt_API_CACHE, response);
    }

    @Override
    public String retriveEreceiptDialogAPICache() {
        return mPrefs.getString(Ereceipt_API_CACHE, null);
    }

    @Override
    public void saveSettingsAPICache(String response){
        BundleBuilder.putString(mPrefs, SETTINGS_API_CACHE, response);
    }

    @Override
    public String retrieveSettingsAPICache(){
        return mPrefs.getString(SETTINGS_API_CACHE, null);
    }

    @Override
    public void saveDemographicApiResponse(DemographicsDynamicItems demogDynamicItems) throws JsonProcessingException {
        ObjectMapper mapper = new ObjectMapper();
        // The Joda module lets Jackson write Joda date-time values; a JsonProcessingException
        // reaches the caller, and nothing is stored.
        mapper.registerModule(new JodaModule());
        String json = mapper.writeValueAsString(demogDynamicItems);
        setDemographicCache(json);
    }

    @Override
    public DemographicsDynamicItems getDemographicDataCache(){
        String cashedDataStr = getDemographicCache();
        DemographicsDynamicItems cashedData = null;
        ObjectMapper mapper;
        // With no cached text, null is returned without building a mapper.
        if (cashedDataStr != null) {
            mapper = new ObjectMapper();
            mapper.registerModule(new JodaModule());
            // Unknown JSON properties are ignored, so text with fields the model lacks still
            // parses.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // The anonymous subclass keeps the generic type available to Jackson at runtime.
            TypeReference<DemographicsDynamicItems> typeRef = new TypeReference<DemographicsDynamicItems>() {
            };
            try {
                cashedData = mapper.readValue(cashedDataStr, typeRef);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cashedData;
    }

    @Override
    public void setHouseholdModel(HouseholdModel householdModel) throws JsonProcessingException {

        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new JodaModule());
        String json = null;
            // Only the preference is written; the mHouseholdModel field is not set here.
            json = mapper.writeValueAsString(householdModel);
            setHouseholdStr(json);
    }

    @Override
    public HouseholdModel getHouseholdModel() {
        String cashedDataStr = getHouseholdStr();
        HouseholdModel cashedData = null;
        ObjectMapper mapper;
        if (cashedDataStr != null) {
            mapper = new ObjectMapper();
            mapper.registerModule(new JodaModule());
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            TypeReference<HouseholdModel> typeRef = new TypeReference<HouseholdModel>() {
            };
            try {
                // Mirrors getDemographicDataCache: returns null when nothing is stored or parsing
                // fails.
                cashedData = mapper.readValue(cashedDataStr, typeRef);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cashedData;
    }

    /**
     * Raw-text accessors behind the demographic JSON methods; text stored here that is not valid
     * JSON makes getDemographicDataCache return null.
     */
    public void setDemographicCache(String dynamicDemogCache){
        BundleBuilder.putString(mPrefs, PREF_DEMOG_DYNAMIC, dynamicDemogCache);
    }

    public String getDemographicCache(){
        return mPrefs.getString(PREF_DEMOG_DYNAMIC, null);
    }

    /**
     * Same for the household JSON: setHouseholdModel writes through this, and getHouseholdModel
     * reads through getHouseholdStr.
     */
    public void setHouseholdStr(String household){
        BundleBuilder.putString(mPrefs, PREF_HOUSEHOLD, household);
    }

    public String getHouseholdStr(){
        return mPrefs.getString(PREF_HOUSEHOLD, null);
    }

    @Override
    public void saveHomeAPICache(String response){
        // The home and carousel caches follow the same pattern: raw text, and null when absent.
        BundleBuilder.putString(mPrefs, HOME_API_CACHE, response);
    }

    @Override
    public String retrieveHomeAPICache(){
        return mPrefs.getString(HOME_API_CACHE, null);
    }

    @Override
    public void saveHomeCarouselAPICache(String response){
        BundleBuilder.putString(mPrefs, HOME_CAROUSEL_API_CACHE, response);
    }

    @Override
    public String retrieveHomeCarouselAPICache(){
        return mPrefs.getString(HOME_CAROUSEL_API_CACHE, null);
    }
}
