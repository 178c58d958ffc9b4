package app.setting.event;

/**
 * Opens the step-by-step tutorial. isCarousel is true when it was opened from the home carousel.
 */
public final class OpenStepTutorialEvent {
    public final boolean isCarousel;

    public OpenStepTutorialEvent(boolean isCarousel) {
        this.isCarousel = isCarousel;
    }
}
