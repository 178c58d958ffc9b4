package events;

/**
 * Asks the main screen to show the reward tutorial before the rewards home is first opened.
 */
public final class RewardInfoEvent {
}
