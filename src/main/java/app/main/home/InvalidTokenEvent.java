package app.main.home;

/**
 * The session token was rejected; the main screen logs the member out.
 */
public final class InvalidTokenEvent {
}
