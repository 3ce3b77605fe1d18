/*
 * Decodes a Data Matrix symbol from a binarized image into a ScanResult. With the PURE_BARCODE
 * hint, extractPureBits samples the module grid straight from the outermost black pixels, using
 * measureModuleSize for the module width. Without that hint, ZXing's Detector locates the symbol
 * first. Both paths pass their grid to the shared Decoder, and decode then packages the text, raw
 * data, points and optional metadata.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {

    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public ScanResult decode(BinaryBitmap2 image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        ResultPoint[] points;
        BinaryMessage decoderResult;
        // Only the presence of the key matters; its value is never read. The pure path runs no
        // detection, so it reports an empty point array.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = NO_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        ScanResult result = new ScanResult(
                decoderResult.getName(),
                decoderResult.getData(),
                points,
                BarcodeFormat.DATA_MATRIX);
        // Byte segments and the error-correction label are attached only when the decoder supplied
        // them, so a null value adds no metadata entry.
        List<byte[]> byteSegments = decoderResult.getChunks();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getLabel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public ScanResult decodeDefault(BinaryBitmap2 image)
            throws NotFoundException, ChecksumException, FormatException {
        // A null hints map always takes the detector path.
        return decode(image, null);
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it.
     */
    public static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        // Element 0 of each array is used as an x coordinate and element 1 as a y coordinate;
        // either array being null means no symbol was found.
        int[] leftTopBlack = image.i();
        int[] rightBottomBlack = image.e();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = measureModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        // The size in modules is the pixel span divided by the module size, truncated. For
        // example, left 10, right 49 and a module size of 4 give 40 / 4 = 10 columns.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module.
        int nudge = moduleSize / 2;
        // With a module size of 4 the nudge is 2, so column x is sampled at pixel left + 2 + 4x,
        // the centre of each module. Only top and left move, because right and bottom are not used
        // after this point.
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.l(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Walks right along the row of the first black pixel until it meets a pixel that is not black,
     * and takes that run length as one module's width. For example, a start at x = 10 whose first
     * white pixel is at x = 14 gives 4. Reaching the bound read into width without finding a white
     * pixel throws NotFoundException.
     */
    public static int measureModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int width = image.j();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - leftTopBlack[0];
        // A zero run means the starting pixel itself was not black.
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
