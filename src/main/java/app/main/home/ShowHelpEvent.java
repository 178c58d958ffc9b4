package app.main.home;

/**
 * Opens the help (FAQ) screen.
 */
public final class ShowHelpEvent {
}
