package app.setting.event;

/**
 * Opens the video tutorials. isCarousel is true when it was opened from the home carousel.
 */
public final class OpenVideoTutorialEvent {
    public final boolean isCarousel;

    public OpenVideoTutorialEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
