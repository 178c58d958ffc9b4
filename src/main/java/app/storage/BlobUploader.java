/*
 * Streams one local file to the blob URI in a single HTTP PUT and records in uploaded whether the
 * service answered with a 2xx status; uploadFromFile resets and sets that flag, and isUploaded
 * only reads it.
 */
package app.storage;

import blob.BlobUploadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Uploads one file as a block blob to a blob URL that carries its SAS token (PUT with
 * x-ms-blob-type: BlockBlob). isUploaded tells whether the last upload was accepted.
 */
public final class BlobUploader {
    public final URI blobUri;
    public boolean uploaded;

    public BlobUploader(URI blobUri) {
        this.blobUri = blobUri;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void uploadFromFile(String path) throws IOException, BlobUploadException {
        // Cleared first so that a failed or thrown upload leaves the flag false rather than true
        // from an earlier call.
        uploaded = false;
        File file = new File(path);
        HttpURLConnection connection = (HttpURLConnection) blobUri.toURL().openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("x-ms-blob-type", "BlockBlob");
            connection.setRequestProperty("Content-Type", "image/jpeg");
            connection.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // A status outside 200 to 299, e.g. 403, throws with that code and skips setting
            // uploaded; disconnect still runs in finally.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new BlobUploadException("Blob upload failed with status " + status, status);
            }
            uploaded = true;
        } finally {
            connection.disconnect();
        }
    }
}
