/*
 * Function that repeats the scratch-card list GET with the token string it receives;
 * ScratchCardWebApi passes it to ApiCallMapper so that a failed fetch can be issued again with the
 * current subscription key.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard.webapi;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class ScratchCardsFetchMapper implements Function<String, Observable<List<ScratchCard>>> {

    public final ScratchCardWebApi client;

    public ScratchCardsFetchMapper(ScratchCardWebApi client) {
        this.client = client;
    }

    @Override
    public Observable<List<ScratchCard>> apply(String token) {
        return client.apiClient.getScratchcards(token, client.getAPIMSubscriptionKey());
    }
}
