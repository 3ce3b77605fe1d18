// Stand-in for ByteDance's camera library (com.ss.android.ttvecamera): one captured frame and the
// mapping of its pixel formats to Android's ImageFormat codes.
package com.ss.android.ttvecamera;

import android.graphics.ImageFormat;

public class TECameraFrame {
    public enum ETEPixelFormat {
        PIXEL_FORMAT_YUV420, PIXEL_FORMAT_NV21, PIXEL_FORMAT_JPEG
    }

    public final int width;
    public final int height;
    public final long timestampUs;
    public Object planes;
    public int rotation;
    public ETEPixelFormat format;
    public int cameraFacing;

    public TECameraFrame(int width, int height, long timestampUs) {
        this.width = width;
        this.height = height;
        this.timestampUs = timestampUs;
    }

    /** ImageFormat code for a pixel format. */
    public static int h(ETEPixelFormat format) {
        if (format == null) {
            return ImageFormat.YUV_420_888;
        }
        switch (format) {
            case PIXEL_FORMAT_NV21:
                return ImageFormat.NV21;
            case PIXEL_FORMAT_JPEG:
                return ImageFormat.JPEG;
            default:
                return ImageFormat.YUV_420_888;
        }
    }

    /** Fills the frame with its image planes, rotation, pixel format and camera facing. */
    public void g(Object planes, int rotation, ETEPixelFormat format, int cameraFacing) {
        this.planes = planes;
        this.rotation = rotation;
        this.format = format;
        this.cameraFacing = cameraFacing;
    }
}
