/*
 * Casts an object to an ImageDecoder header listener: null passes through, and any other
 * non-listener throws ClassCastException.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {

    public static ImageDecoder.OnHeaderDecodedListener asHeaderListener(Object object) {
        return (ImageDecoder.OnHeaderDecodedListener) object;
    }
}
