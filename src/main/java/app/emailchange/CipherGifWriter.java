package app.emailchange;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import m2.j_2;
import m2.m_2;
import app.lock.z_2;

/**
 * Serves two interfaces: a() builds a Cipher, while b() and f() write a GIF resource's bytes to a
 * file.
 */
public final class CipherGifWriter implements m_2, zb.m_2 {
    @Override
    public Object a(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the default provider lookup; otherwise the transformation must be
        // offered by the given provider.
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }

    @Override
    public boolean b(Object resource, File file, j_2 options) {
        // Throws ClassCastException unless resource is a z_2 whose get() returns a z2.d_2.
        z2.d_2 gifDrawable = (z2.d_2) ((z_2) resource).get();
        boolean success = true;
        try {
            // A read-only view is written, so the shared buffer's position and limit are left
            // unchanged.
            h3.c_2.d(gifDrawable.b.a.a.d.asReadOnlyBuffer(), file);
        } catch (IOException e2) {
            Log.isLoggable("GifEncoder", 5);
            // An IO failure is reported only through the false return; no exception escapes.
            success = false;
        }
        return success;
    }

    @Override
    public int f(j_2 options) {
        return 1;
    }
}
