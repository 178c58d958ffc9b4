/*
 * Stand-in for Realm's BaseRealm: the instance members this app calls on Realm (transactions,
 * deleteAll, close). Realm's native library does not load on a desktop JVM; the data lives in the
 * in-memory store (InMemoryStore) that every instance of the same configuration shares.
 */
package io.realm;

import java.io.Closeable;

abstract class BaseRealm implements Closeable {

    static final String CLOSED_REALM_MESSAGE =
            "This Realm instance has already been closed, making it unusable.";

    protected final RealmConfiguration configuration;
    final InMemoryStore store;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, InMemoryStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction(this);
    }

    /** Starts a write transaction, waiting while another instance holds one. */
    public void beginTransaction() {
        checkIfValid();
        if (store.isInTransaction(this)) {
            throw new IllegalStateException(
                    "The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.begin(this);
    }

    public void commitTransaction() {
        checkIfValid();
        if (!store.isInTransaction(this)) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        store.commit(this);
    }

    /** Undoes every change since beginTransaction. */
    public void cancelTransaction() {
        checkIfValid();
        if (!store.isInTransaction(this)) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        store.cancel(this);
    }

    /** Deletes every stored object; only inside a write transaction. */
    public void deleteAll() {
        checkIfValidAndInTransaction();
        store.deleteAll();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Marks this instance closed; an open write transaction is cancelled. */
    public void close() {
        if (closed) {
            return;
        }
        if (store.isInTransaction(this)) {
            store.cancel(this);
        }
        closed = true;
    }

    protected void checkIfValid() {
        if (closed) {
            throw new IllegalStateException(CLOSED_REALM_MESSAGE);
        }
    }

    private void checkIfInTransaction() {
        if (!store.isInTransaction(this)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    protected void checkIfValidAndInTransaction() {
        checkIfValid();
        checkIfInTransaction();
    }
}
