package app.main.home;

/**
 * Selects the survey tab of the bottom navigation.
 */
public final class SelectTabEvent {
}
