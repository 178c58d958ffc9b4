/*
 * Pairs the user service with a Retrofit-generated TokenApiClient. AuthenticatedWebApi reads both
 * fields directly to build its shared refresh request.
 */
package com.valbelio.kantar.shared.webapi;

import com.valbelio.kantar.shared.di.service.UserService;

import retrofit2.Retrofit;

public final class TokenRefresher {

    public final UserService userService;
    public final TokenApiClient tokenApi;

    public TokenRefresher(Retrofit retrofit, UserService userService) {
        tokenApi = retrofit.create(TokenApiClient.class);
        this.userService = userService;
    }
}
