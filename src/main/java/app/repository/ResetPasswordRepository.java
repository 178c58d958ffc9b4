package app.repository;

import com.valbelio.kantar.feature.launcher.resetpassword.webapi.ResetPasswordApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * Web API of the reset password screen; the fragment sends the request through apiClient with
 * the subscription key.
 */
public final class ResetPasswordRepository extends AuthenticatedWebApi {

    public final ResetPasswordApiClient apiClient;

    public ResetPasswordRepository(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        apiClient = retrofit.create(ResetPasswordApiClient.class);
    }
}
