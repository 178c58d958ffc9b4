package remote;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * The web API the feature presenter talks to, with the member's access token and subscription key
 * from AuthenticatedWebApi.
 */
public final class FeatureWebApi extends AuthenticatedWebApi {

    public FeatureWebApi(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
    }
}
