package app.model3;

/**
 * Opens the full-screen image of a receipt.
 */
public final class OpenReceiptImageEvent {
    public final String imageUrl;

    public OpenReceiptImageEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
