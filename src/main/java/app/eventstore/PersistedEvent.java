/*
 * Value object pairing a stored event's id with its transport context and event, with equality and
 * hashing over all three.
 */
package app.eventstore;

import app.transport.LogEvent;
import app.transport.TransportContext;

public final class PersistedEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final LogEvent event;

    public PersistedEvent(long eventId, TransportContext transportContext, LogEvent event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            // transportContext and event must be non-null on this side, because their equals is
            // called directly.
            return (this.eventId == that.eventId)
                    && (this.transportContext.equals(that.transportContext))
                    && (this.event.equals(that.event));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiply-by-1000003-and-XOR scheme over the id's folded halves and the two
        // fields' hashes.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((eventId >>> 32) ^ eventId);
        h *= 1000003;
        h ^= transportContext.hashCode();
        h *= 1000003;
        h ^= event.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{"
                + "id=" + eventId
                + ", transportContext=" + transportContext
                + ", event=" + event
                + "}";
    }
}
