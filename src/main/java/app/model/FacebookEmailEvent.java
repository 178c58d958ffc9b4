package app.model;

/**
 * Posted when a Facebook sign-up has no e-mail; LauncherPresenter opens the screen that asks for
 * it. accessToken is the Facebook access token, waitList tells whether the sign-up came through
 * the waiting list.
 */
public final class FacebookEmailEvent {
    public String accessToken;

    public boolean waitList;
}
