package events;

/**
 * Asks the main screen to show the survey tutorial before the survey list is first opened.
 */
public final class SurveyInfoEvent {
}
