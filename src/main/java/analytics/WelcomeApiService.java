/*
 * Sends a Facebook sign-in to the welcome web API. It builds a payload from the token, the device
 * id and the user id, posts it with the subscription key from the inherited
 * getAPIMSubscriptionKey, and re-emits the response through ResponseMapper kind 0.
 */
package analytics;

import android.app.Application;

import com.valbelio.kantar.feature.launcher.welcome.webapi.WelcomeApiClient;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterPayload;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import util.StringUtils;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public final class WelcomeApiService extends AuthenticatedWebApi {
    public final WelcomeApiClient api;
    public final Application application;

    public WelcomeApiService(
            Retrofit retrofit,
            UserService userService,
            Application application) {
        super(retrofit, userService);
        this.application = application;
        // Retrofit generates the client from the WelcomeApiClient interface, using the same
        // Retrofit instance that is passed to the base class.
        api = retrofit.create(WelcomeApiClient.class);
    }


    public final Observable registerWithFacebook(String token, String userId) {
        // The stored application is needed here to read the device id for each new payload.
        FbRegisterPayload payload = new FbRegisterPayload(token, StringUtils.getDeviceId(application), userId);
        return  api.login(getAPIMSubscriptionKey(),payload).flatMap(new ResponseMapper(0));
    }
}
