/*
 * Stores the access and refresh tokens captured at construction through the account service's user
 * service, then re-emits the reactivation response unchanged as a one-item Observable for a
 * flatMap. The tokens are saved when a response arrives, not when the mapper is built.
 */
package app.account;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class TokenStoringMapper implements Function {
    public final int mode;
    public final SwitchLoginService switchLoginService;
    public final String accessToken;
    public final String refreshToken;

    public TokenStoringMapper(SwitchLoginService switchLoginService, String accessToken, String refreshToken, int mode) {
        this.mode = mode;
        this.switchLoginService = switchLoginService;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        // The cast fails if upstream emits anything other than a ReactivationResponse. Both modes
        // run the same steps, so mode does not change the result.
        ReactivationResponse response = (ReactivationResponse) value;
        switch (mode) {
            case 0:
            switchLoginService.getUserService().storeTokens(accessToken, refreshToken);
            return Observable.just(response);
            default:
            switchLoginService.getUserService().storeTokens(accessToken, refreshToken);
            return Observable.just(response);
        }
    }
}
