package app.main.home;

/**
 * Opens the demographic survey again, e.g. from a tutorial page action.
 */
public final class OpenDemographicRetryEvent {
}
