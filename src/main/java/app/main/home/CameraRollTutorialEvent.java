package app.main.home;

/**
 * Asks the main screen to show the camera roll (gallery upload) tutorial.
 */
public final class CameraRollTutorialEvent {
}
