package waitlist;

/**
 * Posted when the waiting-list screen is left; LauncherPresenter shows the welcome screen again.
 */
public final class CancelEvent {
}
