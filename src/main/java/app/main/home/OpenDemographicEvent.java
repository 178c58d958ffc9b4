package app.main.home;

/**
 * Opens the demographic (household profile) survey.
 */
public final class OpenDemographicEvent {
}
