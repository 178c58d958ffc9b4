package profileapi;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import profile.DataLoader;

/**
 * Issues one profile API call again with a fresh access token (the value given to apply); kind
 * picks the call: 0 profile, 1 household details, 2 homepage metadata, 3 household update with
 * the payload, 4 employment, 5 user details, 6 profile progress, 7 household save with the payload, 8 household,
 * 9 profile update with the payload.
 */
public final class ApiRequest implements Function<String, Observable> {
    public final int kind;
    public final DataLoader service;
    public final Object payload;

    public ApiRequest(DataLoader service, int kind) {
        this(service, null, kind);
    }

    public ApiRequest(DataLoader service, Object payload, int kind) {
        this.kind = kind;
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final Observable apply(String accessToken) {
        String subscriptionKey = service.getAPIMSubscriptionKey();
        switch (kind) {
            case 0:
                return service.api.getProfile(accessToken, subscriptionKey);
            case 1:
                return service.api.getHouseholdDetails(accessToken, subscriptionKey);
            case 2:
                return service.api.getMetaData(accessToken, subscriptionKey);
            case 3:
                return service.api.putHouseholdDetails(accessToken, subscriptionKey,
                        (HouseholdPutRequestModel) payload);
            case 4:
                return service.api.retrieveEmploymentDetails(accessToken, subscriptionKey);
            case 5:
                return service.api.retrieveUserDetails(accessToken, subscriptionKey);
            case 7:
                return service.api.saveHouseholdDetails(accessToken, subscriptionKey,
                        (HouseholdModel) payload);
            case 8:
                return service.api.retrieveHouseholdDetails(accessToken, subscriptionKey);
            case 9:
                return service.api.updateProfile(accessToken, subscriptionKey, (Profile) payload);
            default:
                return service.api.retrieveProfileProgress(accessToken, subscriptionKey);
        }
    }
}
