package app.login.state;

/**
 * Posted once a login has stored its tokens and loaded the profile; LauncherPresenter then opens
 * the main screen.
 */
public final class LoggedInEvent {
}
