package app.main.home;

/**
 * Shows the survey tutorial again from its start.
 */
public final class SurveyTutorialRetryEvent {
}
