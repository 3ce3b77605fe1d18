package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Scales bitmaps to the screen for the splash ad, and encodes pictures and files as Base64 for
 * pages that take them.
 */
public class ImageEncoder {

    /** A matrix that scales the bitmap to the given width, keeping its ratio. */
    public static Matrix getFitWidthMatrix(Bitmap bitmap, int width) {
        Matrix matrix = new Matrix();
        float scale = width * 1f / bitmap.getWidth();
        matrix.setScale(scale, scale);
        return matrix;
    }

    /** A matrix that scales the bitmap to the given height, keeping its ratio. */
    public static Matrix getFitHeightMatrix(Bitmap bitmap, int height) {
        Matrix matrix = new Matrix();
        float scale = height * 1f / bitmap.getHeight();
        matrix.setScale(scale, scale);
        return matrix;
    }

    /** Stretched to exactly width x height. */
    public static Bitmap fitXY(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /** Scaled to fit inside width x height and centred on a canvas of that size. */
    public static Bitmap fitCenter(Bitmap src, int width, int height) {
        float scale = Math.min(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        return draw(src, width, height, scale);
    }

    /** Scaled to cover width x height and cropped around the centre. */
    public static Bitmap centerCrop(Bitmap src, int width, int height) {
        float scale = Math.max(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        return draw(src, width, height, scale);
    }

    public static Bitmap fitWidth(Bitmap src, int width) {
        int height = Math.round(src.getHeight() * width * 1f / src.getWidth());
        return Bitmap.createScaledBitmap(src, width, Math.max(height, 1), true);
    }

    /** data only names the image in the caller's log; the result depends on src and height alone. */
    public static Bitmap fitHeight(Bitmap src, String data, int height) {
        int width = Math.round(src.getWidth() * height * 1f / src.getHeight());
        return Bitmap.createScaledBitmap(src, Math.max(width, 1), height, true);
    }

    private static Bitmap draw(Bitmap src, int width, int height, float scale) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
        new Canvas(out).drawBitmap(src, matrix, null);
        return out;
    }

    /** The bitmap as JPEG, Base64 without line breaks; "" for no bitmap. */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file's bytes, Base64 without line breaks; "" when it can't be read. */
    public static String encodeFile(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
