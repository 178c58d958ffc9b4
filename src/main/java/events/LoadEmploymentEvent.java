package events;

/**
 * Posted to load the employment details for the given step.
 */
public final class LoadEmploymentEvent {
    public final int targetStep;

    public LoadEmploymentEvent(int targetStep) {
        this.targetStep = targetStep;
    }
}
