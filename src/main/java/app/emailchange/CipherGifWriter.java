package app.emailchange;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Serves two roles: a() builds a Cipher, while encode() and getEncodeStrategy() (Glide's
 * ResourceEncoder) write a GIF resource's bytes to a file.
 */
public final class CipherGifWriter implements ResourceEncoder<GifDrawable> {
    public Object a(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the default provider lookup; otherwise the transformation must be
        // offered by the given provider.
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }

    @Override
    public boolean encode(Resource<GifDrawable> resource, File file, Options options) {
        GifDrawable gifDrawable = resource.get();
        boolean success = true;
        try {
            // A read-only view is written, so the shared buffer's position and limit are left
            // unchanged.
            ByteBufferUtil.toFile(gifDrawable.getBuffer().asReadOnlyBuffer(), file);
        } catch (IOException e2) {
            Log.isLoggable("GifEncoder", 5);
            // An IO failure is reported only through the false return; no exception escapes.
            success = false;
        }
        return success;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // The GIF's source bytes are kept, not the transformed frames.
        return EncodeStrategy.SOURCE;
    }
}
