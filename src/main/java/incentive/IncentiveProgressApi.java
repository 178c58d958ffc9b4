package incentive;

import app.account.ApiCallMapper;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.valbelio.kantar.shared.webapi.incentiveprogress.IncentiveProgressApiClient;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

/**
 * The panellist's incentive status (token balance, progress, prize draw entries), with the token
 * and key taken from AuthenticatedWebApi.
 */
public final class IncentiveProgressApi extends AuthenticatedWebApi {
    public final IncentiveProgressApiClient api;

    public IncentiveProgressApi(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        this.api = retrofit.create(IncentiveProgressApiClient.class);
    }

    public final Observable getIncentiveProgress() {
        // Token and key are read when the Observable is built. On error, ApiCallMapper with code
        // 2 decides the recovery, and DispatchingFunction kind 5 builds a fresh request from a new
        // token.
        Observable progress = api.getIncentiveProgress(getAccessToken(), getAPIMSubscriptionKey());
        return progress.onErrorResumeNext(new ApiCallMapper(this, new DispatchingFunction(this, 5), 2));
    }
}
