package app.model;

/**
 * Posted on the launcher bus by the welcome and registration-success screens; LauncherPresenter
 * then shows the login screen.
 */
public final class GoToLoginEvent {
}
