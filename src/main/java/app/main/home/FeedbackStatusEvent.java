package app.main.home;

/**
 * Opens the feedback status of the member.
 */
public final class FeedbackStatusEvent {
}
