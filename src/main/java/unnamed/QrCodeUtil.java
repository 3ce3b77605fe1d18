/*
 * Renders text as a black-and-white QR code bitmap with ZXing, optionally with a circular logo in
 * the middle and optionally cropped to the dark modules. createQrCode and createQrCodeWithLogo
 * fill in defaults and hand off to createQrCodeCropped. That method encodes with UTF-8, error
 * correction level H and no margin, paints one pixel per matrix cell, and calls overlayBitmap for
 * the logo before any cropping. createQrCodeLogBounds repeats the encoding and logo steps but logs
 * the bounds instead of cropping. Empty content or an encoding failure yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    /**
     * Returns null for a missing or zero-sized code, and the code itself when the logo is missing
     * or zero-sized. Otherwise it returns a new bitmap of the code's size, or null if drawing
     * throws.
     */
    public static Bitmap overlayBitmap(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        // The logo is scaled to a fifth of the code's width and drawn centered inside a black ring.
        float scaleFactor = qrWidth * 1F / 5 / logoWidth;
        float cx = qrWidth / 2f;
        float cy = qrHeight / 2f;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            canvas.save();
            // After this scale, coordinates are in unscaled logo units around the centre, so the
            // ring width of 16 below becomes 16 times scaleFactor pixels.
            canvas.scale(scaleFactor, scaleFactor, cx, cy);
            int saveTotalOffsetX = qrWidth - logoWidth;
            // x and y work out to about the bitmap centre: with widths 500 and 100, (500 - 100) /
            // 2 + 50 = 250.
            int x = (qrWidth - logoWidth) / 2 + logoBitmap.getWidth() / 2;
            int w = qrHeight - logoHeight;
            int y = (qrHeight - logoHeight) / 2 + logoBitmap.getHeight() / 2;
            int radius = logoBitmap.getWidth() / 2;
            Path path = new Path();
            path.addCircle(x, y, radius + 16, Path.Direction.CCW);
            canvas.clipPath(path);
            // This paints the whole outer circle black. The next clip narrows to the inner circle,
            // so the logo covers the middle, only a 16-unit black ring shows around it, and the
            // logo's corners are cut away.
            canvas.drawColor(Color.BLACK);
            path.reset();
            path.addCircle(x, y, radius, Path.Direction.CCW);
            canvas.clipPath(path);
            // Offsets of half the spare width and height place the logo's top-left corner so that
            // the logo is centred.
            canvas.drawBitmap(logoBitmap, saveTotalOffsetX / 2f, w / 2f, null);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrCodeWithLogo(content, width, height, null);
    }

    public static Bitmap createQrCodeWithLogo(String content, int width, int height, Bitmap logoBitmap) {
        return createQrCodeCropped(content, width, height, logoBitmap, false);
    }

    public static Bitmap createQrCodeCropped(String content, int width, int height, Bitmap logoBitmap, boolean cropped) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // tlx and tly start at -1, meaning unset, and take the coordinates of the first dark
            // cell met in row-by-row order; rtx and rty keep the largest x and y of any dark cell.
            int tlx = -1, tly = -1, rtx = 0, rty = 0;
            // From here on, the pixel buffer follows the matrix's dimensions rather than the
            // requested ones.
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;

                        // 0 is white, 1 is black
                        if (tlx < 0) {
                            tlx = x;
                        }
                        if (tly < 0) {
                            tly = y;
                        }
                        if (rtx < x) {
                            rtx = x;
                        }

                        if (rty < y) {
                            rty = y;
                        }
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                // The logo is added before cropping, and overlayBitmap keeps the code's size, so
                // the bounds still line up.
                bitmap = overlayBitmap(bitmap, logoBitmap);
            }

            if (cropped) {
                // Crop the bitmap according to qr bounds.
                Rect bounds = new Rect(tlx, tly, rtx + 1, rty + 1);
                Bitmap cropBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(cropBitmap);
                c.drawBitmap(bitmap, -tlx, -tly, null);
                bitmap = cropBitmap;
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same encoding, pixel and logo steps as createQrCodeCropped but never crops; its
     * bounds trackers start at 0 and are passed to Logger3.log as four numbers.
     */
    public static Bitmap createQrCodeLogBounds(String content, int width, int height, Bitmap logoBitmap) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int tlx = 0, tly = 0, rtx = 0, rty = 0;
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // 0 is white, 1 is black
                        if (tlx == 0) {
                            tlx = x;
                        }
                        if (tly == 0) {
                            tly = y;
                        }
                        if (rtx < x) {
                            rtx = x;
                        }

                        if (rty < y) {
                            rty = y;
                        }
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Logger3.log("(%d, %d, %d, %d)", tlx, tly, rtx, rty);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                bitmap = overlayBitmap(bitmap, logoBitmap);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
