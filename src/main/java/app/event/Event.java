/*
 * Immutable pair of a required messaging payload and an optional product data value, with
 * equality, hashing and text built from both plus a fixed default priority.
 */
package app.event;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/**
 * An event with a payload and product data; its priority is always {@link Priority#DEFAULT}.
 */
public final class Event {
    public final MessagingClientEventExtension payload;
    public final ProductData productData;

    public Event(MessagingClientEventExtension payload, ProductData productData) {
        // Only the payload is checked; productData may be null and is then treated as equal to
        // another null.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event other = (Event) o;
            return payload.equals(other.payload)
                    && Priority.DEFAULT.equals(Priority.DEFAULT)
                    && (productData == null ? other.productData == null : productData.equals(other.productData));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is mixed in order by multiplying by 1000003 and XOR-ing; a null
        // productData contributes 0, matching how equals treats two nulls.
        int hash = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ Priority.DEFAULT.hashCode()) * 1000003;
        return (productData == null ? 0 : productData.hashCode()) ^ hash;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + Priority.DEFAULT
                + ", productData=" + productData + "}";
    }
}
