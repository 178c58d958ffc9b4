package camerastub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

/**
 * STAND-IN for the phone's camera (a device, which a desktop JVM has not): what its lens sees when
 * a picture is taken. Each picture is the JPEG that a camera hands to Camera.PictureCallback, in
 * the sensor's landscape orientation and the size the app set in the camera's parameters. It shows
 * the image file of -Dcamera.image=PATH when given, else a drawn receipt: a white paper strip on a
 * dark table, whose printed lines go on from picture to picture (the next part of a long receipt).
 * Everything after the picture (cropping, saving, stitching, upload) is the app's own code; the
 * host's camera shadow (host.CameraShadow) hands these pictures to the app.
 */
public final class CameraLens {

    /** Pictures taken so far in this run; each drawn picture shows the lines that follow the last. */
    private static int taken;

    private CameraLens() {
    }

    /** A JPEG of what the lens sees now, width x height pixels (landscape, as the sensor is mounted). */
    public static byte[] takePicture(int width, int height) {
        Bitmap frame;
        String file = System.getProperty("camera.image", "");
        Bitmap image = file.isEmpty() ? null : decode(file);
        if (image != null) {
            if ((image.getHeight() > image.getWidth()) != (height > width)) {
                // An upright picture, turned to the sensor's orientation as the drawn receipt is.
                android.graphics.Matrix turn = new android.graphics.Matrix();
                turn.postRotate(-90);
                image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true);
            }
            frame = Bitmap.createScaledBitmap(image, width, height, true);
        } else {
            frame = drawReceipt(width, height, taken);
        }
        taken++;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The image file's picture; read as bytes (the host's decodeFile cannot reach a file descriptor). */
    private static Bitmap decode(String file) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * A receipt lying on a table, seen by a phone held upright above it: the sensor is turned a
     * quarter to the left, so the paper runs across the landscape frame.
     */
    private static Bitmap drawReceipt(int width, int height, int part) {
        // Drawn upright (as the person sees it), then turned to the sensor's orientation.
        Bitmap upright = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(upright);
        canvas.drawColor(Color.rgb(70, 60, 50));
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        float left = height * 0.3f;
        float right = height * 0.7f;
        canvas.drawRect(left, 0, right, width, paper);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        ink.setTextSize(width / 40f);
        float line = width / 22f;
        String[] items = {"MILK 1L", "BREAD", "APPLES 1KG", "COFFEE", "RICE 500G", "EGGS X6", "BUTTER", "TEA",
                "PASTA", "CHEESE", "YOGURT", "ORANGE JUICE", "TOMATOES", "SOAP", "CEREAL"};
        float y = line * 2;
        if (part == 0) {
            canvas.drawText("CORNER SHOP", left + 12, y, ink);
            y += line * 1.5f;
        }
        for (int i = 0; y < width - line; i++, y += line) {
            int n = part * 19 + i;
            canvas.drawText(items[n % items.length], left + 12, y, ink);
            canvas.drawText(String.format("%d.%02d", 1 + n % 7, (n * 37) % 100), right - width / 10f, y, ink);
        }
        android.graphics.Matrix turn = new android.graphics.Matrix();
        turn.postRotate(-90);
        return Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), turn, true);
    }
}
