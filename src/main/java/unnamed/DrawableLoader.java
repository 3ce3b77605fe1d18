/*
 * Turns an encoded string into a Drawable scaled from a source density to the screen's density,
 * and returns null if any step throws; the input stream is closed quietly whether or not decoding
 * succeeds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class DrawableLoader {
    public static Drawable getDrawable(String iconUrl, Context context) {
        // Uses 480 as the source density.
        return decodeDrawable(iconUrl, context, 480);
    }

    public static Drawable decodeDrawable(String iconUrl, Context context, int density) {
        ByteArrayInputStream inputStream = null;
        Drawable drawable = null;
        try {
            inputStream = new ByteArrayInputStream(StringCodec.decode(iconUrl));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A zero or negative density falls back to 240. BitmapFactory scales the image by
            // target over source density: a 480 source shown on a 240 dpi screen comes out at half
            // width and height.
            options.inDensity = density > 0 ? density : 240;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable ignored) {
        } finally {
            // Runs on both the success and failure paths. The stream may still be null if decoding
            // the string threw first.
            closeQuietly(inputStream);
        }
        return drawable;
    }

    public static void closeQuietly(Closeable resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
