/*
 * Exposes one shared LineBreakPatterns instance through a static field.
 */
package storage.core;

public abstract class PatternRegistry {
    public static final LineBreakPatterns holder = new LineBreakPatterns();
}
