/*
 * Contract for per-user session state: tokens and user ids, the subscription key, profile and
 * metadata, a scratchcard counter, a background colour, and caches of API responses kept as save
 * and retrieve pairs. In UserServiceImpl each retrieve returns null until its save has run, and
 * the two model setters write JSON that the matching getters parse back.
 */
package com.valbelio.kantar.shared.di.service;

import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.fasterxml.jackson.core.JsonProcessingException;

import errors.TokenException;

public interface UserService {

    /**
     * In UserServiceImpl this also sets the user id that getUserId returns, read from the access
     * token.
     */
    void storeTokens(String accessToken, String refreshToken) throws TokenException;

    void clear();

    String getAccessToken();

    String getRefreshToken();

    String getAPIMSubscriptionKey();

    String getUserId();

    void setProfile(Profile profile);

    Profile getProfile();

    void setMetadata(Metadata metaData);

    Metadata getMetadata();

    int getScratchcardsAvailableCount();

    void setScratchcardsAvailableCount(int scratchcardsCount);

    /**
     * In UserServiceImpl the count stops at zero.
     */
    void decrementScratchCardsAvailable();

    int getAppBackgroundColour();

    void setReceiptUserId(String receiptUserId);

    void saveTutorialAPICache(String response) ;

    String retrieveTutorialAPICache();

    void saveFAQAPICache(String response) ;

    String retrieveFAQAPICCache();

    void saveEreceiptDialogAPICache(String response) ;

    String retriveEreceiptDialogAPICache();

    void saveSettingsAPICache(String response);

    String retrieveSettingsAPICache();

    void saveDemographicApiResponse(DemographicsDynamicItems demogDynamicItems) throws JsonProcessingException;

    DemographicsDynamicItems getDemographicDataCache();

    void setHouseholdModel(HouseholdModel mHouseholdModel) throws JsonProcessingException;

    HouseholdModel getHouseholdModel();

    void saveHomeAPICache(String response);

    String retrieveHomeAPICache();

    void saveHomeCarouselAPICache(String response);

    String retrieveHomeCarouselAPICache();
}
