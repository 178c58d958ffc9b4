/*
 * Holds a CompactMap cache, an AtomicReference for a pending request and a shared EMPTY_REGISTRY.
 * The registry is built once, when the class loads, over Object for all three classes.
 */
package app.registry;

import app.collection.CompactMap;
import app.demographic.dialog.IdentityTranscoder;
import app.lock.LoadPath;
import app.lock.LoadPathRegistry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DecoderHolder {
    public static final LoadPathRegistry EMPTY_REGISTRY;
    public final CompactMap cache = new CompactMap(0, 0);
    public final AtomicReference pendingRequest = new AtomicReference();

    static {
        // The single path uses Object types, an empty list and an IdentityTranscoder, and
        // EMPTY_REGISTRY wraps it as its only entry.
        LoadPath loadPath = new LoadPath(Object.class, Object.class, Object.class, Collections.emptyList(), new IdentityTranscoder(0), null);
        EMPTY_REGISTRY = new LoadPathRegistry(Object.class, Object.class, Object.class, Collections.singletonList(loadPath), null);
    }
}
