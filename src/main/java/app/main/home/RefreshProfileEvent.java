package app.main.home;

/**
 * Home's refresh-profile card was tapped; tokenBalance is the bonus the refresh earns (the card's
 * profileUpdatedBonus), shown on the launch screen before the refresh starts.
 */
public final class RefreshProfileEvent {
    public int tokenBalance;
}
