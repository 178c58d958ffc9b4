package app.rewards;

/**
 * Opens the rewards home.
 */
public final class OpenRewardsEvent {
}
