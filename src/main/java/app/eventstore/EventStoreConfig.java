/*
 * Immutable set of event-store limits (storage cap, batch size, lock wait, cleanup age and per-row
 * blob cap), with a shared default and value equality over all five fields.
 */
package app.eventstore;

/**
 * Configuration of the event store.
 */
public final class EventStoreConfig {
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    private static final long MEGABYTE = 1024 * 1024;

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * Defaults are 10 * 1,048,576 = 10,485,760 bytes, 200 per batch, 10,000 ms and 80 * 1024 =
     * 81,920 bytes. The age 7*24*60*60*1000 = 604,800,000 ms is computed in int arithmetic and
     * fits below Integer.MAX_VALUE before widening to long.
     */
    public static final EventStoreConfig DEFAULT_CONFIG =
            new EventStoreConfig(
                    10 * MEGABYTE,
                    200,
                    10 * 1000, // 10 seconds
                    7 * 24 * 60 * 60 * 1000, // 7 days
                    80 * 1024); // 80kb

    public EventStoreConfig(long maxStorageSizeInBytes,
                            int loadBatchSize,
                            int criticalSectionEnterTimeoutMs,
                            long eventCleanUpAge,
                            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            // Exact match on every field, so two configs built from the same five values are
            // equal.
            return (this.maxStorageSizeInBytes == that.maxStorageSizeInBytes)
                    && (this.loadBatchSize == that.loadBatchSize)
                    && (this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs)
                    && (this.eventCleanUpAge == that.eventCleanUpAge)
                    && (this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and then XORs in each field in turn, folding each long's high and
        // low halves into one int. It hashes the same fields that equals compares, so equal
        // configs give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes
                + ", loadBatchSize=" + loadBatchSize
                + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
                + ", eventCleanUpAge=" + eventCleanUpAge
                + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }
}
