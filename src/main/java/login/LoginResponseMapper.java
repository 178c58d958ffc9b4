package login;

import app.login.LoginRemoteSource;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;

import io.reactivex.rxjava3.core.Observable;

import errors.TokenException;

/**
 * Maps a successful login to true for flatMap. Mode 0, the only one, first stores the new token
 * pair, so the session goes on with the tokens of this login.
 */
public final class LoginResponseMapper implements io.reactivex.rxjava3.functions.Function {
    public final LoginRemoteSource loginRemoteSource;
    public final int mode;

    public LoginResponseMapper(LoginRemoteSource loginRemoteSource, int mode) {
        this.loginRemoteSource = loginRemoteSource;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object value) throws TokenException {
        LoginResponse response = (LoginResponse) value;
        loginRemoteSource.getUserService().storeTokens(response.accessToken, response.refreshToken);
        return Observable.just(Boolean.TRUE);
    }
}
