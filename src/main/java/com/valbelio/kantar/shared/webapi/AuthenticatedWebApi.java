/*
 * Base for web API clients that read credentials from a UserService and can renew the access
 * token. A single refresh request is kept in a static field shared by every instance and subclass.
 * Concurrent callers across all these APIs therefore join one network call instead of each
 * starting their own. The field is cleared when that call ends or is disposed.
 */
package com.valbelio.kantar.shared.webapi;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.model.RefreshTokenResponse;

import android.text.TextUtils;

import reward.home.DispatchingConsumer;
import app.errors.ResultConsumer;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public abstract class AuthenticatedWebApi {

    /**
     * Guarded by the AuthenticatedWebApi class lock. It is non-null from the moment a refresh is
     * built until its doFinally runs.
     */
    private static Observable<RefreshTokenResponse> refreshObservable;

    private final UserService userService;
    private final TokenRefresher tokenRefresher;

    public AuthenticatedWebApi(Retrofit retrofit, UserService userService) {
        this.userService = userService;
        this.tokenRefresher = new TokenRefresher(retrofit, userService);
    }

    public String getAccessToken() {
        final String accessToken = userService.getAccessToken();
        // TextUtils.isEmpty is true for both null and zero length, so callers get null rather than
        // an empty string. The same holds for the subscription key below.
        return TextUtils.isEmpty(accessToken) ? null : accessToken;
    }

    public String getAPIMSubscriptionKey() {
        final String apimSubscriptionKey = userService.getAPIMSubscriptionKey();
        return TextUtils.isEmpty(apimSubscriptionKey) ? null : apimSubscriptionKey;
    }

    public UserService getUserService() {
        return this.userService;
    }

    public Observable<RefreshTokenResponse> refreshToken() {
        // Callers share the pending refresh request while it is stored
        synchronized (AuthenticatedWebApi.class) {
            if (refreshObservable != null) {
                return refreshObservable;
            }
        }

        // The request is built and stored under the same class lock that clearRefreshObservable
        // uses. It stays shared until it ends or is disposed, which clears it.
        synchronized (AuthenticatedWebApi.class) {
            if (refreshObservable != null) {
                return refreshObservable;
            }
            // Credentials are read when the request is built, not when it is subscribed, so a
            // refresh joined later still uses the tokens read here.
            final String refreshToken = tokenRefresher.userService.getRefreshToken();
            final String apimSubscriptionKey = tokenRefresher.userService.getAPIMSubscriptionKey();
            return refreshObservable = tokenRefresher.tokenApi
                    .refreshToken(TextUtils.isEmpty(refreshToken) ? null : refreshToken,
                            TextUtils.isEmpty(apimSubscriptionKey) ? null : apimSubscriptionKey)
                    .doOnNext(new DispatchingConsumer(tokenRefresher, 3))
                    .doOnNext(new ResultConsumer(3))
                    .doFinally(new ClearRefreshObservableAction())
                    .replay(1).refCount();
        }
    }

    public static synchronized void clearRefreshObservable() {
        refreshObservable = null;
    }
}
