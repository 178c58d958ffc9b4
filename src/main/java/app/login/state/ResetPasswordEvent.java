package app.login.state;

/**
 * Posted by the login screen's forgot-password link; LauncherPresenter opens the reset screen.
 */
public final class ResetPasswordEvent {
}
