package events;

/**
 * Asks the main screen to show the e-receipt forwarding (active submission) tutorial.
 */
public final class ActiveSubmissionTutorialEvent {
}
