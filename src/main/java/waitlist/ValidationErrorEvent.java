package waitlist;

/**
 * Posted when a sign-up is refused (the cap limit says no); LauncherPresenter opens the waiting
 * list with these values. accessToken is the Facebook access token (null for e-mail sign-up),
 * email the address to register and mode the sign-up path ("email" or "fb").
 */
public final class ValidationErrorEvent {
    public final String accessToken;
    public final String email;
    public final String mode;

    public ValidationErrorEvent(String accessToken, String email, String mode) {
        this.accessToken = accessToken;
        this.email = email;
        this.mode = mode;
    }
}
