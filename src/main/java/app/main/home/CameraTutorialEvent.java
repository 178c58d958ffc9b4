package app.main.home;

/**
 * Asks the main screen to show the camera tutorial.
 */
public final class CameraTutorialEvent {
}
