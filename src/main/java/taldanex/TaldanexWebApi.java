/*
 * Builds a Retrofit TaldanexApiClient on top of the authenticated web API base. fetchTaldanex
 * issues the request and recovers errors through ApiCallMapper, with DispatchingFunction kind 3 as
 * the retry.
 */
package taldanex;

import app.account.ApiCallMapper;

import com.valbelio.kantar.feature.taldanex.TaldanexApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public final class TaldanexWebApi extends AuthenticatedWebApi {

    public final TaldanexApiClient api;

    public TaldanexWebApi(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        api = retrofit.create(TaldanexApiClient.class);
    }

    public final Observable fetchTaldanex() {
        Observable taldanex = api.getTaldanex(getAPIMSubscriptionKey());
        // Unlike other calls here, this one sends only the subscription key and no access token.
        DispatchingFunction retry = new DispatchingFunction(this, 3);
        return taldanex.onErrorResumeNext(new ApiCallMapper(this, retry, 2));
    }
}
