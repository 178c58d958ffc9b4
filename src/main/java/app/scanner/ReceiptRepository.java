package app.scanner;

import com.valbelio.kantar.feature.scanner.webapi.ScannerApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * The receipt web API with the user's stored access token: creating receipts, their image
 * containers, image reports and surveys (api), used by the receipt upload service.
 */
public class ReceiptRepository extends AuthenticatedWebApi {
    public final ScannerApiClient api;

    public ReceiptRepository(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        this.api = retrofit.create(ScannerApiClient.class);
    }
}
