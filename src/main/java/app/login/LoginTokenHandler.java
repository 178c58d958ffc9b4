/*
 * RxJava Function that turns a login response into a one-item Observable, first storing its access
 * and refresh tokens through the source's user service unless the response marks the user as
 * suspended.
 */
package app.login;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class LoginTokenHandler implements Function {
    public final int kind;
    public final LoginRemoteSource source;

    public LoginTokenHandler(LoginRemoteSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        // kind is fixed at construction and picks the branch; each branch casts the input to
        // LoginResponse, so any other input type throws ClassCastException.
        switch (kind) {
            case 0: {
                LoginResponse response = (LoginResponse)object;
                // suspended users get no tokens stored
                if (!response.isUserSuspended) {
                    source.getUserService().storeTokens(response.accessToken, response.refreshToken);
                }
                // The response passes on unchanged whether or not tokens were stored, so suspended
                // users still reach downstream.
                return Observable.just(response);
            }
            default: {
                LoginResponse response = (LoginResponse)object;
                if (!response.isUserSuspended) {
                    source.getUserService().storeTokens(response.accessToken, response.refreshToken);
                }
                return Observable.just(response);
            }
        }
    }
}
