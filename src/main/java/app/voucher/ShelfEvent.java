package app.voucher;

/**
 * Asks the host to show the rewards shelves; isCarousel tells whether a home carousel opened it.
 */
public final class ShelfEvent {
    public final boolean isCarousel;

    public ShelfEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
