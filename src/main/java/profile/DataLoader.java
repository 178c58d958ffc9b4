package profile;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.profile.ProfileApiClient;
import com.valbelio.kantar.shared.webapi.profile.model.NoncePayload;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import app.account.ApiCallMapper;

import io.reactivex.rxjava3.core.Observable;

import profileapi.ApiRequest;

import retrofit2.Retrofit;

/**
 * The profile web API: the member's profile, household and demographic calls. Every call sends
 * the stored access token; an expired token is refreshed once and the call repeated (ApiRequest
 * re-issues it with the new token).
 */
public class DataLoader extends AuthenticatedWebApi implements ProfileApiService {

    public final ProfileApiClient api;

    public DataLoader(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        this.api = retrofit.create(ProfileApiClient.class);
    }

    /**
     * The member's profile (GET api/profiles/me), kept in the user service as it arrives: the
     * screens that change the account (settings switches, e-mail, password) work on that copy.
     */
    public Observable<Profile> getProfile() {
        UserService userService = getUserService();
        Observable<Profile> profile = api.getProfile(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new ApiRequest(this, 0), 2));
        return profile.doOnNext(userService::setProfile);
    }

    /**
     * Loads the member's profile (getProfile keeps it in the user service); the launcher, login
     * and registration go on with it.
     */
    public Observable<Profile> load() {
        return getProfile();
    }

    /**
     * The household as the demographic screens start from it (GET demographics/household).
     */
    public Observable<HouseholdModel> getProfileData() {
        return api.retrieveHouseholdDetails(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new ApiRequest(this, 8), 2));
    }

    /**
     * The profile with the member's settings; the same call as getProfile.
     */
    public Observable<Profile> getUserSettings() {
        return getProfile();
    }

    /**
     * The household with its members (GET demographics/household/details).
     */
    public Observable<HouseholdModel> getHousehold() {
        return api.getHouseholdDetails(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new ApiRequest(this, 1), 2));
    }

    /**
     * Sends the household (PUT demographics/household/details).
     */
    public Observable<Void> saveHousehold(HouseholdPutRequestModel request) {
        return api.putHouseholdDetails(getAccessToken(), getAPIMSubscriptionKey(), request)
                .onErrorResumeNext(new ApiCallMapper(this, new ApiRequest(this, request, 3), 2));
    }

    /**
     * A one-time nonce for the device integrity check that precedes a login or a registration
     * (POST /api/profiles/nonce); no login is needed. deviceId is this device's id
     * (StringUtils.getDeviceId).
     */
    public Observable<NonceResponsePayload> requestNonce(String deviceId) {
        return api.retrieveSecurityNonce(getAPIMSubscriptionKey(), new NoncePayload(deviceId));
    }

    /**
     * Sends the changed household, e.g. its pets (PUT demographics/household).
     */
    public Observable<Void> updateHousehold(HouseholdModel household) {
        return api.saveHouseholdDetails(getAccessToken(), getAPIMSubscriptionKey(), household)
                .onErrorResumeNext(new ApiCallMapper(this, new ApiRequest(this, household, 7), 2));
    }
}
