package app.setting.event;

/**
 * Opens the tutorials menu. isCarousel is true when it was opened from the home carousel.
 */
public final class OpenTutorialsEvent {
    public final boolean isCarousel;

    public OpenTutorialsEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
