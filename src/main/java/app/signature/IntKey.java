/*
 * Cache key that extends another key with an integer: the digest feeds the wrapped key first and
 * then the integer, and equality requires both parts to match, with hashCode drawn from the same
 * two.
 */
package app.signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import key.CacheKey;
import util.HashUtil;

/**
 * A key that combines an integer with another key.
 */
public final class IntKey implements CacheKey {
    public final int intValue;
    public final CacheKey signature;

    public IntKey(int intValue, CacheKey signature) {
        this.intValue = intValue;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        signature.updateDigest(messageDigest);
        // The integer is written as 4 big-endian bytes, so 258 adds 00 00 01 02.
        messageDigest.update(
                ByteBuffer.allocate(4).putInt(intValue).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntKey) {
            IntKey other = (IntKey) o;
            return intValue == other.intValue && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(intValue, signature);
    }
}
