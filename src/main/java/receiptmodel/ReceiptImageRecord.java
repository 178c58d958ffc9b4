package receiptmodel;

import io.realm.RealmObject;

/**
 * One picture of a queued receipt: the local file, the name it is uploaded under and how it was
 * taken.
 */
public class ReceiptImageRecord extends RealmObject {
    /**
     * Absolute path of the local image file.
     */
    public String filePath;
    /**
     * Name of the image in the container, e.g. output-240101120000000.jpg.
     */
    public String fileName;
    public boolean flash;
    public int width;
    public int height;
    /**
     * STANDARD, LONG or A4.
     */
    public String captureMode;
    /**
     * Number of pictures stitched into this image.
     */
    public int imageCount;
    /**
     * Upload URL of the image; cleared after a failed upload.
     */
    public String blobUrl;
    public String blobUrlCreatedAt;
    /**
     * Set once the image is uploaded (or its file is gone).
     */
    public String uploadedAt;
    public int retryCount;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getBlobUrl() {
        return blobUrl;
    }

    public void setBlobUrl(String blobUrl) {
        this.blobUrl = blobUrl;
    }

    public String getBlobUrlCreatedAt() {
        return blobUrlCreatedAt;
    }

    public void setBlobUrlCreatedAt(String blobUrlCreatedAt) {
        this.blobUrlCreatedAt = blobUrlCreatedAt;
    }

    public String getUploadedAt() {
        return uploadedAt;
    }

    public void setUploadedAt(String uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

}
