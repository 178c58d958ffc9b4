/*
 * Immutable token set for a signed-in user. The constructor takes userId before rememberMe, unlike
 * the field order. It boxes the primitive rememberMe, so that field is never null.
 */
package app.model;

public final class AuthTokens {
    public final String accessToken;
    public final String refreshToken;
    public final Boolean rememberMe;
    public final String userId;

    public AuthTokens(String accessToken, String refreshToken, String userId, boolean rememberMe) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.rememberMe = rememberMe;
        this.userId = userId;
    }
}
