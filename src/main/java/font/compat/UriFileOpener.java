/*
 * Thin static wrapper around ContentResolver.openFileDescriptor that passes the cancellation
 * signal through and lets FileNotFoundException propagate.
 */
package font.compat;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class UriFileOpener {
    public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver, Uri uri,
                                                   String mode, CancellationSignal cs)
            throws FileNotFoundException {
        return resolver.openFileDescriptor(uri, mode, cs);
    }
}
