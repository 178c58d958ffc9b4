package holders;

/**
 * Scanner event: the user pressed the shutter; the camera presenter takes and processes one picture.
 */
public final class TakePictureEvent {
}
