package holders;

/**
 * Scanner event: the user starts a new receipt; a fresh session begins and the camera reopens.
 */
public final class RestartSessionEvent {
}
