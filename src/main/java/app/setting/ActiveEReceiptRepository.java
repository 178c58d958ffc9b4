/*
 * Authenticated web API repository that passes Retrofit and UserService to its base class and
 * builds an ActiveEReceiptClient for its endpoints; it adds no request methods.
 */
package app.setting;

import com.valbelio.kantar.feature.main.setting.webapi.ActiveEReceiptClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

public final class ActiveEReceiptRepository extends AuthenticatedWebApi implements ActiveEReceiptService {
    public final ActiveEReceiptClient client;

    public ActiveEReceiptRepository(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        client = retrofit.create(ActiveEReceiptClient.class);
    }


}
