package profile;

import io.reactivex.rxjava3.functions.Function;

/**
 * Runs a profile request again once the access token has been refreshed: ApiCallMapper hands it
 * the new token. Mode 0, the only one, asks for the profile details.
 */
public final class ProfileRetryAction implements Function {
    public final DataLoader dataLoader;
    public final int mode;

    public ProfileRetryAction(DataLoader dataLoader, int mode) {
        this.dataLoader = dataLoader;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object token) {
        return dataLoader.api.getProfileDetails((String) token, dataLoader.getAPIMSubscriptionKey());
    }
}
