/*
 * Stand-in for Realm's RealmObject: the base class of stored model classes, with the members this
 * app calls. Realm's native library does not load on a desktop JVM; the objects are kept by the
 * in-memory store (InMemoryStore).
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    public RealmObject() {
    }

    /** Deletes this stored object from its Realm; only inside a write transaction. */
    public final void deleteFromRealm() {
        InMemoryStore store = InMemoryStore.ownerOf(this);
        if (store == null) {
            if (InMemoryStore.isDeleted(this)) {
                throw new IllegalStateException("the object is already deleted.");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.hasWriter()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.delete(this);
    }
}
