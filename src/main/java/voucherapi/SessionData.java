package voucherapi;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.VouchersApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * The voucher catalogue web API: the vouchers the panellist can redeem. Callers build the request
 * from api with the token and key taken from AuthenticatedWebApi; DispatchingFunction kind 7
 * repeats it with a fresh token.
 */
public final class SessionData extends AuthenticatedWebApi {
    public final VouchersApiClient api;

    public SessionData(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        this.api = retrofit.create(VouchersApiClient.class);
    }
}
