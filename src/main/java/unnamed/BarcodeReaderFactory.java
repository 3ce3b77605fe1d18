/*
 * Builds a decoder factory from caller hints merged with the hints, formats and character set
 * stored here. It then picks one of three factory types by the integer selector. The stored fields
 * are read on each decode call, so changing them affects later calls.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeReaderFactory implements HintedDecoder {
    public Collection<BarcodeFormat> formats;
    public Map<DecodeHintType, ?> hints;
    public String characterSet;
    public int decoderType;

    public BarcodeReaderFactory() {
    }

    public BarcodeReaderFactory(Collection<BarcodeFormat> formats, Map<DecodeHintType, ?> hint, String characterSet, int options) {
        this.formats = formats;
        this.hints = hint;
        this.characterSet = characterSet;
        this.decoderType = options;
    }

    @Override
    public SourceFactory decode(Map<DecodeHintType, ?> hints) {
        // Caller hints go in first and stored hints second, so on a shared key the stored value
        // wins. A null argument makes putAll throw.
        Map<DecodeHintType, Object> hintsplus = new EnumMap(DecodeHintType.class);
        hintsplus.putAll(hints);
        if(this.hints != null) {
            hintsplus.putAll(this.hints);
        }

        // Formats and character set are written last, so they override any POSSIBLE_FORMATS or
        // CHARACTER_SET entry from either map.
        if(this.formats != null) {
            hintsplus.put(DecodeHintType.POSSIBLE_FORMATS, this.formats);
        }

        if(this.characterSet != null) {
            hintsplus.put(DecodeHintType.CHARACTER_SET, this.characterSet);
        }

        DecodeOptions2 engineoption = new DecodeOptions2();
        engineoption.e(hintsplus);
        // Selectors 1 and 2 pick the other factories; 0 and any other value fall to the plain
        // SourceFactory.
        switch(this.decoderType) {
            case 0:
            default:
                return new SourceFactory(engineoption);
            case 1:
                return new OneDDecoder(engineoption);
            case 2:
                return new AlternatingDataSourceFactory(engineoption);
        }
    }
}
