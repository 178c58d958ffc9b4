/*
 * Issues the winners request again on PrizeDrawWebApi's error path, taking the new Authorization
 * value as its argument.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw.webapi;

import io.reactivex.rxjava3.functions.Function;

/* Retries the winners request with a refreshed access token. */
public final class WinnersFunction implements Function {
    public final PrizeDrawWebApi webApi;

    public WinnersFunction(PrizeDrawWebApi prizeDrawWebApi) {
        this.webApi = prizeDrawWebApi;
    }

    @Override
    public final Object apply(Object obj) {
        PrizeDrawWebApi prizeDrawWebApi = this.webApi;
        // An argument that is not a String fails the cast, and the subscription key is read from
        // the web API at call time.
        return prizeDrawWebApi.apiClient.getWinners((String) obj, prizeDrawWebApi.getAPIMSubscriptionKey());
    }
}
