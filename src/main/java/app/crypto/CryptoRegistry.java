/*
 * Does all its work in a static initializer that runs once, when the class is first loaded. It
 * checks a one-entry factory table for duplicate primitive classes. It then passes a new f(8) with
 * true to j_2.f and a new AeadKeyManager to j_2.g. Any GeneralSecurityException is rethrown as
 * ExceptionInInitializerError, so class loading fails.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.StringHelpers;

import rb.j_2;

import sb.d_2;
import sb.f;

import yb.h1_2;

public abstract class CryptoRegistry {
    public static final int NUM_LOCKS;

    static {
        NUM_LOCKS = 0;

        d_2[] keyTypeEntries = new d_2[]{
                new d_2(rb.c_2.class, 9)
        };

        Map<Class<?>, d_2> ktmap = new HashMap<>();
        for (d_2 entry : keyTypeEntries) {
            // A duplicate primitive class throws here, but the table has only one entry, so this
            // never triggers.
            if (ktmap.containsKey(entry.a)) {
                throw new IllegalArgumentException(StringHelpers.appendClassName(entry.a,
                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
            }
            ktmap.put(entry.a, entry);
        }
        Collections.unmodifiableMap(ktmap);

        int i = h1_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            j_2.f(new f(8), true);
            j_2.g(new AeadKeyManager());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
