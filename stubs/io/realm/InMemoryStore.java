/*
 * Stand-in for Realm's storage engine: the in-memory tables behind the Realm stand-in classes
 * (Realm, RealmQuery, RealmResults, RealmList, RealmObject). Realm's native library does not load
 * on a desktop JVM, so each Realm file is kept here as one table of model objects per class, for
 * the life of the process. Not part of Realm's public API (package-private).
 */
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One Realm file held in memory. Stored ("managed") objects are the model instances themselves:
 * copyToRealm puts a copy of the caller's object graph into the tables and hands back the stored
 * copy, so changes made to a stored object are seen by every later query, as with a live Realm
 * object. All access is synchronized on the store; a write transaction is held by one Realm
 * instance at a time and can be rolled back.
 */
final class InMemoryStore {

    /** Stores by Realm file path, shared by every Realm instance of the same configuration. */
    private static final Map<String, InMemoryStore> STORES = new HashMap<>();

    /** Managed object -> the store that holds it (identity, since models may override equals). */
    private static final Map<Object, InMemoryStore> OWNERS = new IdentityHashMap<>();

    /** Objects that were managed and have since been deleted (they are no longer valid). */
    private static final Map<Object, Boolean> DELETED = new IdentityHashMap<>();

    /** Persisted fields per model class, computed once. */
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String path;
    long schemaVersion = -1;

    /** Table per model class, rows in insertion order. */
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    /** The Realm instance holding the write transaction, or null. */
    private Object writer;
    private Snapshot snapshot;

    private InMemoryStore(String path) {
        this.path = path;
    }

    static InMemoryStore forPath(String path) {
        synchronized (STORES) {
            InMemoryStore store = STORES.get(path);
            if (store == null) {
                store = new InMemoryStore(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    static InMemoryStore ownerOf(Object object) {
        synchronized (OWNERS) {
            return OWNERS.get(object);
        }
    }

    static boolean isDeleted(Object object) {
        synchronized (OWNERS) {
            return DELETED.containsKey(object);
        }
    }

    // ---------------------------------------------------------------- transactions

    /** Waits until no other Realm instance holds the write transaction, then takes it. */
    void begin(Object realm) {
        synchronized (this) {
            while (writer != null && writer != realm) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for the write transaction", e);
                }
            }
            writer = realm;
            snapshot = new Snapshot();
        }
    }

    void commit(Object realm) {
        synchronized (this) {
            if (writer == realm) {
                writer = null;
                snapshot = null;
                notifyAll();
            }
        }
    }

    /** Undoes every change made since begin: rows, field values and list contents. */
    void cancel(Object realm) {
        synchronized (this) {
            if (writer == realm) {
                if (snapshot != null) {
                    snapshot.restore();
                }
                writer = null;
                snapshot = null;
                notifyAll();
            }
        }
    }

    /** True while some Realm instance of this file holds the write transaction. */
    boolean hasWriter() {
        synchronized (this) {
            return writer != null;
        }
    }

    boolean isInTransaction(Object realm) {
        synchronized (this) {
            return writer == realm;
        }
    }

    // ---------------------------------------------------------------- reads and writes

    /** Rows of the class (a copy of the table, in insertion order). */
    List<Object> rows(Class<?> clazz) {
        synchronized (this) {
            List<Object> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    /**
     * Puts a copy of object (and of every model object it refers to) into the tables and returns
     * the stored copy. An object this store already holds is returned as it is.
     */
    Object copy(Object object) {
        synchronized (this) {
            return copy(object, new IdentityHashMap<>());
        }
    }

    private Object copy(Object object, IdentityHashMap<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (ownerOf(object) == this) {
            return object;
        }
        Object already = done.get(object);
        if (already != null) {
            return already;
        }
        Class<?> clazz = object.getClass();
        Object target = newInstance(clazz);
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copy(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> managedList = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    managedList.unmanagedAdd(element instanceof RealmModel ? copy(element, done) : element);
                }
                managedList.manage(this);
                value = managedList;
            }
            set(field, target, value);
        }
        tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
        synchronized (OWNERS) {
            OWNERS.put(target, this);
            DELETED.remove(target);
        }
        return target;
    }

    /** Removes one stored object, and every link to it from other stored objects. */
    void delete(Object object) {
        synchronized (this) {
            List<Object> table = tables.get(object.getClass());
            if (table == null || !removeIdentity(table, object)) {
                return;
            }
            synchronized (OWNERS) {
                OWNERS.remove(object);
                DELETED.put(object, Boolean.TRUE);
            }
            unlink(object);
        }
    }

    /** Removes every stored object of the class. */
    void deleteAll(Class<?> clazz) {
        synchronized (this) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                return;
            }
            for (Object object : new ArrayList<>(table)) {
                delete(object);
            }
        }
    }

    /** Removes every stored object. */
    void deleteAll() {
        synchronized (this) {
            for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
                deleteAll(clazz);
            }
        }
    }

    /** Drops links to a deleted object: list entries are removed, single links become null. */
    private void unlink(Object deleted) {
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value == deleted) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        RealmList<?> list = (RealmList<?>) value;
                        while (list.unmanagedRemoveIdentity(deleted)) {
                            // removes every occurrence
                        }
                    }
                }
            }
        }
    }

    private static boolean removeIdentity(List<Object> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- reflection

    /** The fields Realm persists: the instance fields that are not transient. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> result = FIELDS.get(clazz);
            if (result == null) {
                result = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
                FIELDS.put(clazz, result);
            }
            return result;
        }
    }

    /** The persisted field with this name, as Realm names columns after the Java fields. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model class " + clazz.getName()
                    + " needs a public no-argument constructor", e);
        }
    }

    /** Everything a cancelled transaction must put back. */
    private final class Snapshot {
        final Map<Class<?>, List<Object>> rows = new LinkedHashMap<>();
        final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        final IdentityHashMap<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                rows.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (Object row : entry.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] saved = new Object[fields.size()];
                    for (int i = 0; i < saved.length; i++) {
                        saved[i] = get(fields.get(i), row);
                        if (saved[i] instanceof RealmList) {
                            lists.put((RealmList<?>) saved[i], new ArrayList<>((RealmList<?>) saved[i]));
                        }
                    }
                    values.put(row, saved);
                }
            }
        }

        void restore() {
            synchronized (OWNERS) {
                for (List<Object> table : tables.values()) {
                    for (Object row : table) {
                        OWNERS.remove(row);
                    }
                }
                tables.clear();
                for (Map.Entry<Class<?>, List<Object>> entry : rows.entrySet()) {
                    tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    for (Object row : entry.getValue()) {
                        OWNERS.put(row, InMemoryStore.this);
                        DELETED.remove(row);
                    }
                }
            }
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> entry : lists.entrySet()) {
                entry.getKey().unmanagedReplaceAll(entry.getValue());
            }
        }
    }
}
