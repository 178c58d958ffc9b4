package app.main.home;

/**
 * Opens the challenge screen of a receipt; status names the products concerned.
 */
public final class ChallengeReceiptEvent {
    public final String receiptId;
    public final String status;

    public ChallengeReceiptEvent(String receiptId, String status) {
        this.receiptId = receiptId;
        this.status = status;
    }
}
