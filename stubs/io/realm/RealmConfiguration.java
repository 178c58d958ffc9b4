/*
 * Stand-in for Realm's RealmConfiguration and its Builder: the members this app calls. Realm's
 * native library does not load on a desktop JVM; a configuration names the in-memory Realm file
 * (see InMemoryStore) that its Realm instances share.
 */
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Unlike Realm's RealmConfiguration, which compares its settings in equals and hashCode, this stub
 * overrides neither, so two configurations built with the same name, version and migration compare
 * unequal.
 */
public class RealmConfiguration {

    static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;

    RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    /** Builds a configuration; Realm.init(Context) must have been called first. */
    public static class Builder {
        File directory;
        String fileName = DEFAULT_REALM_NAME;
        long schemaVersion;
        RealmMigration migration;

        public Builder() {
            this(Realm.getApplicationContext());
        }

        Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
