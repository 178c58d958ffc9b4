/*
 * Authenticated web API holding a Retrofit client for point history. PageFetcher mode 0 uses its
 * api field with the subscription key from the base class.
 */
package app.paging;

import com.valbelio.kantar.feature.main.reward.point.webapi.PointHistoryApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

public final class PointHistoryService extends AuthenticatedWebApi {
    public final PointHistoryApiClient api;

    public PointHistoryService(Retrofit retrofit, UserService userService) {

        super(retrofit, userService);
        this.api = retrofit.create(PointHistoryApiClient.class);
    }
}
