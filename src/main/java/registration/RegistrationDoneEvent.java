package registration;

/**
 * Posted once a registration or reactivation has stored its tokens; LauncherPresenter then opens
 * the main screen.
 */
public final class RegistrationDoneEvent {
}
