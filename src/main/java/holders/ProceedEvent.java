package holders;

/**
 * Scanner event: the user goes on from the review to the next step of the scan flow.
 */
public final class ProceedEvent {
}
