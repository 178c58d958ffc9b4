package scanning;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image steps of a long-receipt scan (DispatchingCallback kind 9): the pictures of one group are
 * joined top to bottom into one image, which is then turned upright into a new output file.
 */
public final class ScannerImages {

    private ScannerImages() {
    }

    /**
     * Joins the pictures of the group, in the order taken, into one JPEG next to the first
     * picture, and returns its path. A group of one picture returns that picture's path.
     */
    public static String stitchGroup(PictureGroup group) throws ScannerException {
        if (group == null || group.isEmpty()) {
            throw new ScannerException("No pictures to stitch");
        }
        if (group.size() == 1) {
            return group.get(0).getLocalPath();
        }
        Bitmap[] parts = new Bitmap[group.size()];
        int width = 0;
        int height = 0;
        for (int i = 0; i < parts.length; i++) {
            PictureInfo info = group.get(i);
            parts[i] = BitmapFactory.decodeFile(info.getLocalPath());
            if (parts[i] == null) {
                throw new ScannerException("Cannot read picture " + info.getLocalPath());
            }
            width = Math.max(width, parts[i].getWidth());
            height += parts[i].getHeight();
        }
        Bitmap stitched = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stitched);
        int top = 0;
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, 0, top, null);
            top += part.getHeight();
            part.recycle();
        }
        File first = new File(group.get(0).getLocalPath());
        File out = new File(first.getParentFile(), "stitched-" + System.currentTimeMillis() + ".jpg");
        writeJpeg(stitched, out.getAbsolutePath());
        stitched.recycle();
        return out.getAbsolutePath();
    }

    /**
     * A new, empty file for an output image in the temporary folder of the app.
     */
    public static File newOutputImageFile() throws ScannerException {
        try {
            return File.createTempFile("output-", ".jpg");
        } catch (IOException e) {
            throw new ScannerException("Cannot create output image", e);
        }
    }

    /**
     * Writes the image at sourcePath, turned clockwise by the given degrees, to outputPath.
     */
    public static void rotateImage(String sourcePath, String outputPath, int degrees) throws ScannerException {
        Bitmap source = BitmapFactory.decodeFile(sourcePath);
        if (source == null) {
            throw new ScannerException("Cannot read image " + sourcePath);
        }
        Bitmap result = source;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        writeJpeg(result, outputPath);
    }


    private static void writeJpeg(Bitmap bitmap, String path) throws ScannerException {
        try (OutputStream stream = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            throw new ScannerException("Cannot write image " + path, e);
        }
    }
}
