package app.lock;

import app.auth.DialogOkListener;
import app.demographic.dialog.ComponentFactory2;
import app.pool.Poolable;
import app.pool.Pools;
import app.pool.Verifier;

/**
 * Synchronized wrapper whose recycling is held back while it is locked. If {@link #recycle()} was called while
 * locked, the resource is recycled when it is unlocked.
 */
public final class LockedResource implements Resource, Poolable {

    /**
     * Pool of reusable wrappers; recycled instances return here and are cleared of their wrapped
     * resource first.
     */
    public static final ComponentFactory2<LockedResource> POOL = Pools.create(20, new DialogOkListener(25));

    public final Verifier verifier = new Verifier();
    public Resource resource;
    public boolean locked;
    public boolean recycled;

    /**
     * Unlock the resource.
     */
    public synchronized void unlock() {
        verifier.throwIfRecycled();
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }
        // Cleared before the recycled check, since recycle() only releases the wrapped resource
        // while unlocked; otherwise the deferred recycle would be deferred again.
        this.locked = false;
        if (recycled) {
            recycle();
        }
    }

    @Override
    public Verifier getVerifier() {
        return verifier;
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public synchronized void recycle() {
        verifier.throwIfRecycled();
        // Recorded even while locked, so unlock() can run the deferred recycle.
        this.recycled = true;
        if (!locked) {
            resource.recycle();
            // Dropped before going back to POOL so a pooled wrapper holds no reference to the old
            // resource.
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override
    public Object get() {
        return resource.get();
    }
}
