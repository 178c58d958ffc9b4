package app.signature;

import java.security.MessageDigest;

import key.CacheKey;

/**
 * A key that adds nothing to the digest, for places where a {@link CacheKey} is required but
 * not used.
 */
public final class EmptySignature implements CacheKey {
    /**
     * Shared instance. equals is not overridden, so separate instances compare unequal.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds no bytes, so a digest with this key equals the digest without it.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
