/*
 * Fetches prize-draw winners with the token and subscription key provided by AuthenticatedWebApi,
 * and passes any failure to ApiCallMapper together with a WinnersFunction that can issue the
 * request again.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw.webapi;

import app.account.ApiCallMapper;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public final class PrizeDrawWebApi extends AuthenticatedWebApi {
    public final PrizeDrawApiClient apiClient;

    public PrizeDrawWebApi(Retrofit retrofit, UserService loginService) {
        super(retrofit, loginService);
        this.apiClient = retrofit.create(PrizeDrawApiClient.class);
    }

    public final Observable fetchWinners() {
        // onErrorResumeNext swaps the failed stream for the one ApiCallMapper builds from the
        // error, so subscribers receive either the first result or that replacement.
        return this.apiClient.getWinners(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new WinnersFunction(this), 2));
    }
}
