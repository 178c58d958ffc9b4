package app.setting.event;

/**
 * Opens the active submission (points history) screen. isCarousel is true when it was opened from
 * the home carousel.
 */
public final class OpenPointHistoryEvent {
    public final boolean isCarousel;

    public OpenPointHistoryEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
