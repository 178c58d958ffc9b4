/*
 * Authenticated web API for the waitlist feature; it builds its Retrofit client once, at
 * construction, and keeps the Application alongside it.
 */
package app.waitlist;

import android.app.Application;

import com.valbelio.kantar.feature.waitlist.webapi.WaitlistApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

public final class WaitlistApiService extends AuthenticatedWebApi
{
    public final Application application;
    public final WaitlistApiClient waitlistApi;

    public WaitlistApiService(Retrofit retrofit, UserService userService, Application application) {
        super(retrofit, userService);
        this.application = application;
        // Retrofit generates the client implementation from the WaitlistApiClient interface.
        this.waitlistApi = retrofit.create(WaitlistApiClient.class);
    }
}
