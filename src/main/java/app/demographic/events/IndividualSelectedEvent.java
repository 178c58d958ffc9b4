package app.demographic.events;

/**
 * Posted by the individual picker with its request code (mode) and the chosen individual's id.
 */
public final class IndividualSelectedEvent {
    public final int requestCode;
    public final String individualId;

    public IndividualSelectedEvent(int requestCode, String individualId) {
        this.requestCode = requestCode;
        this.individualId = individualId;
    }
}
