/*
 * Sends a registration request through the web API. register builds a payload from the name,
 * password and email and adds each optional field only when it is non-empty. It also attaches the
 * device id, then sends the payload with the APIM subscription key. The response goes through a
 * DispatchingFunction with code 15.
 */
package app.registration2;

import android.app.Application;
import android.text.TextUtils;

import com.valbelio.kantar.feature.launcher.registration.webapi.RegistrationApiClient;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.RegistrationPayload;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import util.StringUtils;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public final class RegistrationRepository extends AuthenticatedWebApi {
    public final Application application;
    public final RegistrationApiClient registrationApi;

    public RegistrationRepository(Retrofit retrofit, UserService userService, Application application) {
        super(retrofit, userService);
        // Retrofit builds the client from the interface once, and every register call reuses it.
        this.registrationApi = retrofit.create(RegistrationApiClient.class);
        this.application = application;
    }

    public final Observable register(String userName, String userPassword, String email, String referralCode, String facebookId, String jwsToken) {
        final RegistrationPayload payload = new RegistrationPayload(userName, userPassword, email);

        // TextUtils.isEmpty is true for both null and "", so for example a null referral code
        // leaves the field unset.
        if (!TextUtils.isEmpty(referralCode)) {
            payload.setReferralCode(referralCode);
        }

        if (!TextUtils.isEmpty(facebookId)) {
            payload.setFacebookId(facebookId);
        }

        if (!TextUtils.isEmpty(jwsToken)) {
            payload.setJwsToken(jwsToken);
        }

        // The device id is read from the Application passed to the constructor.
        payload.setDeviceId(StringUtils.getDeviceId(application));

        // The request is sent only when the returned Observable is subscribed, and each response
        // is then mapped through the DispatchingFunction.
        return this.registrationApi.secureRegister(
                this.getAPIMSubscriptionKey(),
                payload
        ).flatMap(new DispatchingFunction(this, 15));
    }
}
