package app.serial;

/**
 * Opens the FAQ screen. isCarousel is true when it was opened from the home carousel.
 */
public final class OpenFaqEvent {
    public final boolean isCarousel;

    public OpenFaqEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
