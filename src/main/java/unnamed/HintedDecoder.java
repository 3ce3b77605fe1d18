/*
 * Takes a map of ZXing decode hints and returns a SourceFactory.
 */
package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface HintedDecoder {
    SourceFactory decode(Map<DecodeHintType, ?> hints);
}
