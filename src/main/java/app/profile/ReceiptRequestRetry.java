package app.profile;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

import profile.ProfileWebApi;

/**
 * Requests a page of receipts again with a fresh access token; ApiCallMapper applies it after
 * refreshing an expired token. Kind 0 repeats the receipt list request, kind 1 the filtered one,
 * both with the same query parameters (offset, filters) as the failed request.
 */
public final class ReceiptRequestRetry implements Function<String, Observable> {
    public final ProfileWebApi webApi;
    public final Map<String, String> queryParams;
    public final int kind;

    public ReceiptRequestRetry(ProfileWebApi webApi, Map<String, String> queryParams, int kind) {
        this.webApi = webApi;
        this.queryParams = queryParams;
        this.kind = kind;
    }

    @Override
    public Observable apply(String accessToken) {
        if (kind == 1) {
            return webApi.api.getFilterReceipts(accessToken, webApi.getAPIMSubscriptionKey(), queryParams);
        }
        return webApi.api.getReceipts(accessToken, webApi.getAPIMSubscriptionKey(), queryParams);
    }
}
