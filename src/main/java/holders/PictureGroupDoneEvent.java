package holders;

/**
 * Scanner event: the current picture group is complete; the scanner finishes (or stitches) it and opens the review.
 */
public final class PictureGroupDoneEvent {
}
