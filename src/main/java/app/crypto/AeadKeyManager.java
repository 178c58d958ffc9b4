/*
 * Builds one combined encryption primitive out of a set of primitives. b() stores the given set in
 * a new PrefixedAeadWrapper, and a() and c() both report rb.c_2 as the primitive type. LOGGER is
 * shared with that wrapper, which logs through it when a key matched by prefix fails to decrypt.
 */
package app.crypto;

import java.util.logging.Logger;

import app.lock.i_2;

import rb.h_2;

public final class AeadKeyManager implements h_2 {

    public static final Logger LOGGER = Logger.getLogger(AeadKeyManager.class.getName());

    @Override
    public final Class a() {
        return rb.c_2.class;
    }

    @Override
    public final Object b(i_2 primitives) {
        PrefixedAeadWrapper prefixedAeadWrapper = new PrefixedAeadWrapper();
        prefixedAeadWrapper.primitiveSet = primitives;
        return prefixedAeadWrapper;
    }

    @Override
    public final Class c() {
        return rb.c_2.class;
    }
}
