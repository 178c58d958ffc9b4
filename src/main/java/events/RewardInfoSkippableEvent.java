package events;

/**
 * Asks the main screen to show the reward tutorial in its skippable form.
 */
public final class RewardInfoSkippableEvent {
}
