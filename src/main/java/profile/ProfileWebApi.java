package profile;

import com.valbelio.kantar.feature.main.receipt.webapi.ReceiptApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * The panellist's receipts on the web API: the list, one receipt and its challenge. Callers build
 * each request from api with the token and key taken from AuthenticatedWebApi.
 */
public class ProfileWebApi extends AuthenticatedWebApi {
    public final ReceiptApiClient api;

    public ProfileWebApi(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        this.api = retrofit.create(ReceiptApiClient.class);
    }
}
