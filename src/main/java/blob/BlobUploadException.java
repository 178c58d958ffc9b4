package blob;

/**
 * The blob storage refused an upload (a status outside 2xx).
 */
public final class BlobUploadException extends Exception {
    public final int statusCode;

    public BlobUploadException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}
