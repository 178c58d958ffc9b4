package confirm;

/**
 * Told by a SegmentedRatingBar each time the user picks a rating, so the screen can re-check
 * whether it may go on.
 */
public interface CountConfirmListener {
    void updateNextButtonState();
}
