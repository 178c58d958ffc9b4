/*
 * Stand-in for Realm's DynamicRealm: the Realm handed to a RealmMigration by the in-memory Realm
 * stand-in (the store of the file being migrated).
 */
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, InMemoryStore store) {
        super(configuration, store);
    }
}
