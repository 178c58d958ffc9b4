/*
 * Entry point for authenticated scratch-card requests. It builds the Retrofit client once and
 * wraps each call so that a failure goes to ApiCallMapper, together with a mapper that can repeat
 * the same request given a token. The mappers reach back into apiClient and getAPIMSubscriptionKey
 * to do that.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard.webapi;

import app.account.ApiCallMapper;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.Retrofit;

public class ScratchCardWebApi extends AuthenticatedWebApi {

    public final ScratchCardApiClient apiClient;

    public ScratchCardWebApi(Retrofit retrofit, UserService appSettings) {
        super(retrofit, appSettings);
        // Created after super() so the base class is set up first; the mappers read this field
        // directly, so it has to stay visible to them.
        this.apiClient = retrofit.create(ScratchCardApiClient.class);
    }

    public final Observable<List<ScratchCard>> getScratchcards() {
        return apiClient.getScratchcards(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new ScratchCardsFetchMapper(this), 2));
    }

    public final Observable<Void> markScratchcardComplete(final String scratchCardId) {
        // The card id is captured in the mapper so that a repeated request targets the same card.
        return apiClient.markScratchcardComplete(getAccessToken(), getAPIMSubscriptionKey(), scratchCardId)
                .onErrorResumeNext(new ApiCallMapper(this, new ScratchCardCompleteMapper(this, scratchCardId), 2));
    }
}
