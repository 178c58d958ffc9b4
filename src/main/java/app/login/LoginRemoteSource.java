/*
 * Web API source for login calls: it passes the Retrofit instance and user service to
 * AuthenticatedWebApi, then has Retrofit create a LoginApiClient from the same instance.
 */
package app.login;

import android.app.Application;

import com.valbelio.kantar.feature.launcher.login.webapi.LoginApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * The login remote source, built on {@link AuthenticatedWebApi}.
 */
public class LoginRemoteSource extends AuthenticatedWebApi {

    public final Application application;
    public final LoginApiClient apiClient;

    public LoginRemoteSource(
            Retrofit retrofit, UserService prefsHelper, Application application) {
        super(retrofit, prefsHelper);
        this.application = application;
        // Built once per source and reused, so login requests share the Retrofit setup given to
        // the constructor.
        apiClient = retrofit.create(LoginApiClient.class);
    }

}
