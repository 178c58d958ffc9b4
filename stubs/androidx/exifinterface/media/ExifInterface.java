package androidx.exifinterface.media;

/*
 * Stand-in for AndroidX's ExifInterface (androidx.exifinterface), which no package registry
 * reached here serves. Glide reads a picture's orientation with it before decoding (its
 * ExifInterfaceImageHeaderParser); without the class no network image loads. Only what Glide
 * calls is here, read through the framework's own android.media.ExifInterface.
 */

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {

    public static final String TAG_ORIENTATION = android.media.ExifInterface.TAG_ORIENTATION;
    public static final int ORIENTATION_UNDEFINED = android.media.ExifInterface.ORIENTATION_UNDEFINED;
    public static final int ORIENTATION_NORMAL = android.media.ExifInterface.ORIENTATION_NORMAL;

    private final android.media.ExifInterface exif;

    /** Reads the Exif data of the picture in the stream (left open). */
    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    /** The tag's value as an int, or defaultValue when the picture has none. */
    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
