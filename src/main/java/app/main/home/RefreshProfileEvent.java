package app.main.home;

/**
 * The profile was refreshed; tokenBalance is the bonus the member earned for it.
 */
public final class RefreshProfileEvent {
    public int tokenBalance;
}
