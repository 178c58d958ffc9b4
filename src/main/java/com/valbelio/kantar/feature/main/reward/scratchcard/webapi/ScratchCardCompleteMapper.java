/*
 * Function that re-issues the mark-complete PUT for one fixed card id, using whatever token string
 * it is applied to; ScratchCardWebApi hands it to ApiCallMapper as the way to repeat a failed
 * call.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard.webapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class ScratchCardCompleteMapper implements Function<String, Observable<Void>> {

    public final ScratchCardWebApi client;
    public final String scratchCardId;

    public ScratchCardCompleteMapper(ScratchCardWebApi client, String scratchCardId) {
        this.client = client;
        this.scratchCardId = scratchCardId;
    }

    @Override
    public Observable<Void> apply(String token) {
        // Reads the subscription key from the client when applied, not when constructed.
        return client.apiClient.markScratchcardComplete(token, client.getAPIMSubscriptionKey(), scratchCardId);
    }
}
