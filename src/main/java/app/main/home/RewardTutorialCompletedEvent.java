package app.main.home;

/**
 * The reward tutorial finished; the main screen opens the rewards home.
 */
public final class RewardTutorialCompletedEvent {
}
