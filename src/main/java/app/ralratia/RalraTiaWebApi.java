/*
 * Authenticated web API wrapper. It hands the Retrofit instance and user service to its base
 * class, then builds the RalraTiaApiClient proxy from that same Retrofit instance.
 */
package app.ralratia;

import com.valbelio.kantar.feature.main.setting.account.ralratia.webapi.RalraTiaApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

public final class RalraTiaWebApi extends AuthenticatedWebApi {

    public final RalraTiaApiClient client;

    public RalraTiaWebApi(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        client = retrofit.create(RalraTiaApiClient.class);
    }
}
