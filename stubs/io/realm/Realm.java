/*
 * Stand-in for Realm: an in-memory store with the members this app calls; Realm's native library
 * does not load on a desktop JVM. Instances of one configuration share one InMemoryStore for the
 * life of the process; as in Realm, an instance is cached per thread and reference counted, so
 * every getDefaultInstance() must be paired with close().
 */
package io.realm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Realm extends BaseRealm {

    private static final Object DEFAULT_CONFIG_LOCK = new Object();
    private static RealmConfiguration defaultConfiguration;
    private static volatile Context applicationContext;

    /** Open instances by thread and Realm path. */
    private static final Map<String, Realm> INSTANCES = new HashMap<>();

    private final String cacheKey;
    private int referenceCount;

    private Realm(RealmConfiguration configuration, InMemoryStore store, String cacheKey) {
        super(configuration, store);
        this.cacheKey = cacheKey;
    }

    /**
     * Keeps the application context and sets the default configuration ("default.realm"). Later
     * calls from the same application change nothing; a call from another application (a new
     * app started in the same JVM, as in tests) starts over with that application's files.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != appContext) {
            applicationContext = appContext;
            setDefaultConfiguration(new RealmConfiguration.Builder(applicationContext).build());
        }
    }

    static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (DEFAULT_CONFIG_LOCK) {
            defaultConfiguration = configuration;
        }
    }

    private static RealmConfiguration getDefaultConfiguration() {
        synchronized (DEFAULT_CONFIG_LOCK) {
            return defaultConfiguration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    /** The instance of this thread for the configuration, opened (and migrated) when needed. */
    private static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = Thread.currentThread().getId() + ":" + configuration.getPath();
        synchronized (INSTANCES) {
            Realm realm = INSTANCES.get(key);
            if (realm == null || realm.isClosed()) {
                InMemoryStore store = InMemoryStore.forPath(configuration.getPath());
                openSchema(configuration, store);
                realm = new Realm(configuration, store, key);
                INSTANCES.put(key, realm);
            }
            realm.referenceCount++;
            return realm;
        }
    }

    /** Applies the configuration's schema version to the store, migrating an older one. */
    private static void openSchema(RealmConfiguration configuration, InMemoryStore store) {
        synchronized (store) {
            long version = configuration.getSchemaVersion();
            if (store.schemaVersion < 0) {
                store.schemaVersion = version;
            } else if (version < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + store.schemaVersion + ".");
            } else if (version > store.schemaVersion) {
                if (configuration.getMigration() != null) {
                    DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
                    dynamicRealm.beginTransaction();
                    configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, version);
                    dynamicRealm.commitTransaction();
                    dynamicRealm.close();
                } else {
                    throw new IllegalStateException("Migration is required due to the following errors:\n"
                            + "- Schema version changed from " + store.schemaVersion + " to " + version
                            + " and no migration was provided.");
                }
                store.schemaVersion = version;
            }
        }
    }

    /** A query over the stored objects of the class. */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object (and the objects it links to) and returns the stored copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkIfValidAndInTransaction();
        return (E) store.copy(object);
    }

    /** As copyToRealm, without returning the stored copy. */
    public void insert(RealmModel object) {
        checkIfValidAndInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        store.copy(object);
    }

    /**
     * As insert: the app's model classes have no primary key, so there is no stored object to
     * update and the object is added as a new row.
     */
    public void insertOrUpdate(RealmModel object) {
        insert(object);
    }

    /** Releases one reference; the instance is closed when the last one is released. */
    @Override
    public void close() {
        synchronized (INSTANCES) {
            if (isClosed()) {
                return;
            }
            referenceCount--;
            if (referenceCount > 0) {
                return;
            }
            if (INSTANCES.get(cacheKey) == this) {
                INSTANCES.remove(cacheKey);
            }
        }
        super.close();
    }

}
