package holders;

/**
 * Scanner event: the user wants to add another photo; the scanner starts a new picture group and reopens the camera.
 */
public final class AddPhotoEvent {
}
