/*
 * Stand-in for Realm's RealmQuery: the members this app calls, filtering the in-memory tables of
 * the Realm stand-in by field values (fields read by reflection, named as in the model class).
 * Realm's native library does not load on a desktop JVM.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the rows whose field holds the value. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.checkIfValid();
        Field field = InMemoryStore.field(clazz, fieldName);
        conditions.add(row -> Objects.equals(InMemoryStore.get(field, row), value));
        return this;
    }

    /** All matching rows, in the order they were stored. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    /** The first matching row, or null. */
    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return evaluate().size();
    }

    /** Runs the query over the current rows of the store. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (Object row : realm.store.rows(clazz)) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add((E) row);
            }
        }
        return result;
    }
}
