package app.notification.data;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import reward.RewardWebApi;

/**
 * Requests one page of notifications again with a fresh access token; ApiCallMapper applies it
 * after refreshing an expired token.
 */
public final class NotificationPageCall implements Function<String, Observable> {
    public final RewardWebApi webApi;
    public final int numberOfItems;
    public final int offset;

    public NotificationPageCall(RewardWebApi webApi, int numberOfItems, int offset) {
        this.webApi = webApi;
        this.numberOfItems = numberOfItems;
        this.offset = offset;
    }

    @Override
    public Observable apply(String accessToken) {
        return webApi.api.getNotifications(accessToken, webApi.getAPIMSubscriptionKey(), numberOfItems, offset);
    }
}
