package errors;

/**
 * A captured picture could not be added to the scanner session (no session, or the image could not
 * be written).
 */
public final class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }

    public SessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
