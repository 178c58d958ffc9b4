/*
 * logout sends the session's access token and subscription key to the logout client. It runs a
 * DispatchingConsumer (mode 6) on errors without stopping them, and flat-maps a success through
 * ReferralFunction mode 0, which clears the session and emits true.
 */
package app.setting;

import com.valbelio.kantar.feature.main.setting.webapi.LogoutApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import io.reactivex.rxjava3.core.Observable;

import reward.home.DispatchingConsumer;

import retrofit2.Retrofit;

public final class LogoutRepository extends AuthenticatedWebApi implements ConfigStore {
    public final LogoutApiClient client;
    public final UserService session;

    public final Observable logout() {
        // The token is read when logout() is called, not at subscription.
        Observable flatMap = this.client.logout(this.session.getAccessToken(), getAPIMSubscriptionKey())
                .doOnError(new DispatchingConsumer(this, 6)).flatMap(new ReferralFunction(this, 0));

        return flatMap;
    }

    public LogoutRepository(Retrofit webApi, UserService session) {
        super(webApi, session);
        this.client = (LogoutApiClient) webApi.create(LogoutApiClient.class);
        this.session = session;
    }
}
