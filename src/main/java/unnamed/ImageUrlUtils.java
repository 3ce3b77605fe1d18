package unnamed;

import android.text.TextUtils;

/**
 * URLs of smaller copies of the images the app stores on Tencent COS: the image processing
 * parameters ask the storage for a thumbnail at most size pixels wide.
 */
public class ImageUrlUtils {

    /**
     * Empty, non-http and already parameterised URLs are returned unchanged.
     */
    public static String getResizedUrl(String url, int size) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?")) {
            return url;
        }
        return url + "?imageMogr2/thumbnail/" + size + "x";
    }

    /**
     * A thumbnail of exactly width x height pixels; same URLs left unchanged as getResizedUrl.
     */
    public static String getMatrixUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?")) {
            return url;
        }
        return url + "?imageMogr2/thumbnail/" + width + "x" + height + "!";
    }
}
