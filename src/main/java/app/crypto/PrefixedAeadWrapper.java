/*
 * Treats a set of primitives as one. Encryption uses the entry in the set's field e and puts that
 * entry's prefix in front of the ciphertext. Decryption first tries the entries that match the
 * ciphertext's five-byte prefix, then the entries listed under b_2.a, and returns the first result
 * that succeeds.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import app.lock.i_2;

import rb.b_2;
import rb.c_2;
import rb.f;

import xd.d_2;

public final class PrefixedAeadWrapper implements c_2 {

    /**
     * This must be set before a or b is called; AeadKeyManager.b sets it.
     */
    public i_2 primitiveSet;

    @Override // rb.c_2
    public final byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // d_2.b receives the entry's prefix and then the ciphertext from that entry's primitive,
        // in that order.
        return d_2.b(new byte[][]{((f) this.primitiveSet.e).a(), ((c_2) ((f) this.primitiveSet.e).a).a(plaintext, associatedData)});
    }

    @Override // rb.c_2
    public final byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Only inputs longer than five bytes are split; for example, 20 bytes give a 5-byte prefix
        // and a 15-byte remainder, while a 5-byte input goes straight to the b_2.a entries.
        if (ciphertext.length > 5) {
            // The first five bytes are the key prefix, the rest is the raw ciphertext
            byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
            byte[] remainder = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            i_2 primitives = this.primitiveSet;
            List<f> values = (List<f>) primitives.d(prefix);
            for (f entry : values) {
                try {
                    return ((c_2) entry.a).b(remainder, associatedData);
                } catch (GeneralSecurityException e) {
                    // A failure only logs and moves on to the next entry with the same prefix.
                    AeadKeyManager.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                }
            }
        }
        i_2 rawPrimitives = this.primitiveSet;
        // These entries receive the whole ciphertext, prefix bytes included, and their failures
        // are dropped without logging.
        List<f> rawValues = (List<f>) rawPrimitives.d(b_2.a);
        for (f rawEntry : rawValues) {
            try {
                return ((c_2) rawEntry.a).b(ciphertext, associatedData);
            } catch (GeneralSecurityException e) {
            }
        }
        // This is reached when no entry decrypts, including when both lists are empty.
        throw new GeneralSecurityException("decryption failed");
    }
}
