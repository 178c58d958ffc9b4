/*
 * Immutable wrapper holding a single int priority value.
 */
package app.eventstore;

public final class Priority {
    public final int priority;

    public Priority(int priority) {
        this.priority = priority;
    }
}
