package errors;

/**
 * The access or refresh token could not be stored (UserService.storeTokens). Unchecked, as the
 * Rx steps that store tokens (TokenStoringMapper, the refresh consumer) declare none.
 */
public class TokenException extends RuntimeException {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
