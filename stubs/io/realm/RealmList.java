/*
 * Stand-in for Realm's RealmList: the members this app calls, over an in-memory list. Realm's
 * native library does not load on a desktop JVM. An unmanaged list is a plain list; a list that
 * belongs to a stored object copies model objects added to it into that Realm and may only be
 * changed inside a write transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();
    /** The store of the object that holds this list, or null while unmanaged. */
    private InMemoryStore store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        synchronized (items) {
            return items.get(location);
        }
    }

    @Override
    public int size() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    public void add(int location, E element) {
        E value = toManaged(element);
        synchronized (items) {
            items.add(location, value);
            modCount++;
        }
    }

    @Override
    public E set(int location, E element) {
        E value = toManaged(element);
        synchronized (items) {
            return items.set(location, value);
        }
    }

    @Override
    public E remove(int location) {
        checkWritable();
        synchronized (items) {
            modCount++;
            return items.remove(location);
        }
    }

    /** Null is refused; a model object added to a managed list is stored in that list's Realm. */
    @SuppressWarnings("unchecked")
    private E toManaged(E element) {
        if (element == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        checkWritable();
        if (store != null && element instanceof RealmModel) {
            return (E) store.copy(element);
        }
        return element;
    }

    private void checkWritable() {
        if (store != null && !store.hasWriter()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // --- used by the store only

    void manage(InMemoryStore store) {
        this.store = store;
    }

    void unmanagedAdd(E element) {
        synchronized (items) {
            items.add(element);
            modCount++;
        }
    }

    boolean unmanagedRemoveIdentity(Object element) {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == element) {
                    items.remove(i);
                    modCount++;
                    return true;
                }
            }
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    void unmanagedReplaceAll(List<?> elements) {
        synchronized (items) {
            items.clear();
            items.addAll((List<E>) elements);
            modCount++;
        }
    }
}
