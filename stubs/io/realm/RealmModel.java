/*
 * Stand-in for Realm's RealmModel: the marker interface of classes that a Realm stores. Realm's
 * native library does not load on a desktop JVM; see InMemoryStore.
 */
package io.realm;

public interface RealmModel {
}
