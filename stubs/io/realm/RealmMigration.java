/*
 * Stand-in for Realm's RealmMigration: called by the in-memory Realm stand-in when a Realm file
 * kept from an older schema version is opened with a newer one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
