package registration;

/**
 * Posted by the privacy link of the sign-up screens; LauncherPresenter opens the privacy document.
 */
public final class OpenRewardsEvent {
}
