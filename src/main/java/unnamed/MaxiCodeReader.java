package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

/**
 * Reads only pure images. The grid is sampled here and the bits are handed to the decoder.
 */
public final class MaxiCodeReader implements Reader {

    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final AztecDecoder decoder = new AztecDecoder();

    @Override
    public ScanResult decode(BinaryBitmap2 image) throws NotFoundException, ChecksumException, FormatException {
        // Without the PURE_BARCODE hint this always throws NotFoundException.
        return decode(image, null);
    }

    @Override
    public ScanResult decode(BinaryBitmap2 image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {

        // Only the presence of the PURE_BARCODE key matters; its value is never read.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix bits = sampleGrid(image.getBlackMatrix());

        BinaryMessage decoderResult = decoder.decode(bits, hints);
        // This format reports no point locations, so one shared empty array is used.
        ScanResult result = new ScanResult(decoderResult.getName(), decoderResult.getData(), NO_POINTS, BarcodeFormat.MAXICODE);

        // The decoder's label becomes the error correction level, and is left out when null.
        String ecLevel = decoderResult.getLabel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Reads the 30x33 module grid of a code in a "pure" image -- that is, a monochrome image
     * which contains only an unrotated, unskewed code with some white border around it.
     */
    private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {

        // Holds left, top, width, height of the black pixels; null when the image has none.
        int[] enclosingRectangle = image.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each of 33 rows. With height 330, row y is read at top + 10y +
            // 5.
            int iy = top + (y * height + height / 2) / 33;
            // With width 300, even rows read at left + 10x + 5 and odd rows at left + 10x + 10.
            for (int x = 0; x < 30; x++) {
                // Odd rows are offset by half a module.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
