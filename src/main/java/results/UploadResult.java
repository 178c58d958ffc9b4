package results;

/**
 * Outcome of one receipt's pass through the upload chain: cleaned TRUE once the receipt was fully
 * uploaded and its local files and records removed, FALSE when that cleanup failed, and null when
 * some upload step is still outstanding.
 */
public final class UploadResult {
    public final String sessionId;
    public final Boolean cleaned;

    public UploadResult(String sessionId, Boolean cleaned) {
        this.sessionId = sessionId;
        this.cleaned = cleaned;
    }

    @Override
    public String toString() {
        return "UploadResult[sessionId=" + sessionId + ", cleaned=" + cleaned + "]";
    }
}
