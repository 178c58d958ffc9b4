package webapi;

import android.app.Application;

import com.valbelio.kantar.feature.deeplink.DeepLinkApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * Web API of the app's own links: looks up the waitlist entry of an invite link (deepLinkApi).
 * The application gives the access key string that the lookup sends.
 */
public final class ApplicationWebApi extends AuthenticatedWebApi {
    public final DeepLinkApiClient deepLinkApi;
    public final Application context;

    public ApplicationWebApi(Retrofit retrofit, UserService userService, Application application) {
        super(retrofit, userService);
        this.deepLinkApi = retrofit.create(DeepLinkApiClient.class);
        this.context = application;
    }
}
