/*
 * Authenticated web API that builds a Retrofit client for account-connection endpoints.
 * ApiCallMapper mode 0 calls connectAccount on its api field.
 */
package app.account;

import com.valbelio.kantar.feature.main.setting.account.webapi.SwitchLoginApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

public final class SwitchLoginService extends AuthenticatedWebApi {
    public final SwitchLoginApiClient api;

    public SwitchLoginService(Retrofit retrofit, UserService userService) {

        super(retrofit, userService);
        this.api = retrofit.create(SwitchLoginApiClient.class);
    }
}
