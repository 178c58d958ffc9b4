package app.main.home;

/**
 * Opens the account settings. isCarousel is true when opened from the home carousel.
 */
public final class OpenMyAccountEvent {
    public final boolean isCarousel;

    public OpenMyAccountEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
