/*
 * Fetches metadata through a Retrofit-generated client, sending the access token and subscription
 * key held by the authenticated base class. Failed requests are passed to an ApiCallMapper, which
 * supplies the stream that replaces the error. Each item the stream emits is then handed to the
 * user service through a DispatchingConsumer before it reaches the subscriber.
 */
package app.metadata.api;

import app.account.ApiCallMapper;
import reward.home.DispatchingConsumer;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.valbelio.kantar.shared.webapi.metadata.MetadataApiClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

import retrofit2.Retrofit;

public final class MetadataRepository extends AuthenticatedWebApi implements MetadataApiService {
    public final MetadataApiClient metadataApi;

    public MetadataRepository(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        // The client is built once here and reused by every fetch.
        this.metadataApi = retrofit.create(MetadataApiClient.class);
        System.out.println("Debug Createing" + MetadataApiClient.class.getName());
    }

    @Override // app.metadata.api.MetadataApiService
    public final Observable fetchMetadata() {
        // Credentials are read on each call rather than cached, so every fetch sends the values
        // current at that moment.
        String accessToken = getAccessToken();
        String apimSubscriptionKey = getAPIMSubscriptionKey();
        Observable observable = this.metadataApi.getMetadata(accessToken, apimSubscriptionKey).onErrorResumeNext(new ApiCallMapper(this, new DispatchingFunction(this, 8), 2));
        UserService userService = getUserService();
        // Fails right away with NullPointerException when no user service is present, not later
        // when the first item is emitted.
        Objects.requireNonNull(userService);
        return observable.doOnNext(new DispatchingConsumer(userService, 10));
    }
}
