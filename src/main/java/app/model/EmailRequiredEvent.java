package app.model;

/**
 * Posted when e-mail sign-up is allowed; LauncherPresenter then opens an empty registration form.
 */
public final class EmailRequiredEvent {
}
