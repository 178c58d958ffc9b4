package registration;

/**
 * Posted by the terms link of the sign-up screens; LauncherPresenter opens the terms document.
 */
public final class TermsClickedEvent {
}
