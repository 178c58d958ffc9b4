/*
 * Stand-in for Realm's RealmResults: the members this app calls. Realm's native library does not
 * load on a desktop JVM. As in Realm, the results are live (every read runs the query again over
 * the in-memory store) and an iterator walks a snapshot taken when it is created, so rows can be
 * deleted while iterating.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        realm.checkIfValid();
        return query.evaluate();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    /** Deletes the row at the position from the Realm; only inside a write transaction. */
    public void deleteFromRealm(int location) {
        realm.checkIfValidAndInTransaction();
        realm.store.delete(get(location));
    }
}
