/*
 * Mutable holder pairing an integer status with a login response.
 */
package app.login.state;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;

public final class LoginState {
    public int status;

    public LoginResponse response;
}
