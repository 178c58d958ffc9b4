/*
 * Describes one schema column in one of two forms. Built from a Property, it holds the key, field
 * type and name. Built empty, it expects columnType to hold a MessageDigest, because getHashedName
 * casts it to one.
 */
package storage.core;

import io.realm.RealmFieldType;
import io.realm.internal.Property;

import java.security.MessageDigest;

/**
 * Keeps details of a field in the schema. When created without a property,
 * it holds a message digest whose result is cached as the hashed name.
 */
public final class ColumnDetails {
    /**
     * Set to 0 by the empty constructor and 1 by the Property constructor; toString formats the
     * fields only when it is 1.
     */
    public final int kind;
    public long columnKey;
    public Object columnType;
    public String columnName;

    public ColumnDetails() {
        kind = 0;
    }

    public ColumnDetails(Property property) {
        kind = 1;
        long columnKey = property.b();
        RealmFieldType columnType = property.d();
        String columnName = property.c();
        this.columnKey = columnKey;
        this.columnType = columnType;
        this.columnName = columnName;
    }

    public String getHashedName() {
        if (this.columnName == null) {
            MessageDigest columnType = (MessageDigest)this.columnType;
            if (columnType != null) {
                // digest() finishes and resets the digest, so its encoded result is cached in
                // columnName and later calls return that without digesting again. With no digest
                // set, null is returned.
                this.columnName = EncodingUtils.encodeBytes(columnType.digest());
            }
        }

        return this.columnName;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1 : RealmFieldType columnType = (RealmFieldType)this.columnType;
                return "ColumnDetails[" + this.columnKey + ", " + columnType + ", " + this.columnName + "]";
            default: return super.toString();
        }
    }
}
