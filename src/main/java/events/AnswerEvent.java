package events;

/**
 * Posted by the employment survey of the profile refresh; tells whether the main earner and shopper screen follows.
 */
public final class AnswerEvent {
    public final boolean showMainEarnerShopper;

    public AnswerEvent(boolean showMainEarnerShopper) {
        this.showMainEarnerShopper = showMainEarnerShopper;
    }
}
