package receiptmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A scanned receipt waiting in the local Realm until it is fully uploaded: created on the server
 * (receiptId), survey sent, images uploaded to the image container and reported. The upload
 * service queues it and deletes it once every step is done.
 */
public class ReceiptRecord extends RealmObject {
    /**
     * Scanner session the receipt was taken in.
     */
    public String sessionId;
    /**
     * Server id; empty until the receipt is created on the server (set up front for a retake).
     */
    public String receiptId;
    public String createdAt;
    /**
     * Id of the household member the receipt belongs to.
     */
    public String surveyAnswer;
    /**
     * Rating given in the receipt survey.
     */
    public int surveyScore;
    /**
     * True once the survey is sent, or when none is needed (a retake).
     */
    public boolean surveyCompleted;
    /**
     * Upload URL of the receipt's image container.
     */
    public String containerUrl;
    /**
     * SAS token appended to blob URLs of the container.
     */
    public String containerToken;
    /**
     * When the container was fetched.
     */
    public String uploadDate;
    public boolean imagesUploaded;
    /**
     * True once the uploaded images are reported to the receipt API.
     */
    public boolean imagesUpdated;
    public int retryCount;
    public RealmList<ReceiptImageRecord> images;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSurveyAnswer() {
        return surveyAnswer;
    }

    public void setSurveyAnswer(String surveyAnswer) {
        this.surveyAnswer = surveyAnswer;
    }

    public int getSurveyScore() {
        return surveyScore;
    }

    public void setSurveyScore(int surveyScore) {
        this.surveyScore = surveyScore;
    }

    public boolean isSurveyCompleted() {
        return surveyCompleted;
    }

    public void setSurveyCompleted(boolean surveyCompleted) {
        this.surveyCompleted = surveyCompleted;
    }

    public String getContainerUrl() {
        return containerUrl;
    }

    public void setContainerUrl(String containerUrl) {
        this.containerUrl = containerUrl;
    }

    public String getContainerToken() {
        return containerToken;
    }

    public void setContainerToken(String containerToken) {
        this.containerToken = containerToken;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public boolean isImagesUploaded() {
        return imagesUploaded;
    }

    public void setImagesUploaded(boolean imagesUploaded) {
        this.imagesUploaded = imagesUploaded;
    }

    public boolean isImagesUpdated() {
        return imagesUpdated;
    }

    public void setImagesUpdated(boolean imagesUpdated) {
        this.imagesUpdated = imagesUpdated;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public RealmList<ReceiptImageRecord> getImages() {
        return images;
    }

    public void setImages(RealmList<ReceiptImageRecord> images) {
        this.images = images;
    }

    /**
     * Marks the receipt survey as sent.
     */
    public void markSurveySent() {
        this.surveyCompleted = true;
    }

    @Override
    public String toString() {
        return "ReceiptRecord[sessionId=" + sessionId + ", receiptId=" + receiptId + "]";
    }
}
