package holders;

/**
 * Scanner event: the user rescans; the last picture group is dropped and the camera reopens.
 */
public final class RescanEvent {
}
