package scanning;

/**
 * Failure while putting together the image of a picture group (no pictures, an unreadable
 * picture, or an image that cannot be written).
 */
public class ScannerException extends Exception {

    public ScannerException(String message) {
        super(message);
    }

    public ScannerException(String message, Throwable cause) {
        super(message, cause);
    }
}
