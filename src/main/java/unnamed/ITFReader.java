/*
 * Decodes one bitmap row as an Interleaved 2 of 5 barcode in the ZXing reader style. decodeRow
 * finds the start guard, which also fixes the narrow element width used for the quiet-zone checks.
 * It then finds the end guard on the reset row and decodes digit pairs between the two guards.
 * Last, it checks the digit count against the allowed lengths. Each digit pair is read from ten
 * alternating element widths, and alternate widths form each digit.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class ITFReader extends LinearReader {

    /**
     * Default accepted digit counts when no ALLOWED_LENGTHS hint is given; all are even because
     * digits are decoded in pairs.
     */
    public static final int[] allowedLengths = {6, 8, 10, 12, 14};
    /**
     * Start guard: four elements of equal narrow width.
     */
    public static final int[] startPattern = {1, 1, 1, 1};
    public static final int[] endPattern = {1, 1, 3};
    /**
     * Relative widths of the five elements for digits 0 to 9, indexed by digit. Each entry has
     * exactly two wide (3) and three narrow (1) elements.
     */
    public static final int[][] digitPatterns = {{1, 1, 3, 3, 1}, {3, 1, 1, 1, 3}, {1, 3, 1, 1, 3},
            {3, 3, 1, 1, 1}, {1, 1, 3, 1, 3}, {3, 1, 3, 1, 1}, {1, 3, 3, 1, 1}, {1, 1, 1, 3, 3}, {3,
            1, 1, 3, 1}, {1, 3, 1, 3, 1}};

    /**
     * Width in pixels of one narrow element, set by decodeStart to a quarter of the start guard's
     * width, e.g. 12 pixels gives 3. It is -1 until then.
     */
    public int narrowLineWidth = -1;

    public static int decodeDigit(int[] counters) throws NotFoundException {
        // A pattern is accepted only with variance under 0.38, and the lowest wins. Because the
        // comparison is strict, a tie keeps the lower digit.
        float bestVariance = 0.38F;
        int bestMatch = -1;
        for (int i = 0, max = digitPatterns.length; i < max; i++) {
            int[] pattern = digitPatterns[i];
            float variance = LinearReader.patternMatchVariance(counters, pattern, 0.78F);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public ScanResult decodeRow(int rowNumber, BinaryBitmapRow row, Map<DecodeHintType, ?> hints)
            throws FormatException, NotFoundException {
        ITFReader rInstance = this;
        // The start guard must be found before the end guard, because decodeStart sets
        // narrowLineWidth, which validateQuietZone uses for both guards.
        int[] startRange = rInstance.decodeStart(row);
        int[] endRange = rInstance.decodeEnd(row);
        StringBuilder result = new StringBuilder(20);
        // The digits lie between the end of the start guard and the start of the end guard.
        ITFReader.decodeDigits(row, startRange[1], endRange[0], result);
        String resultString = result.toString();
        int[] allowedLengths = null;
        if (hints != null) {
            allowedLengths = (int[]) hints.get(DecodeHintType.ALLOWED_LENGTHS);
        }
        if (allowedLengths == null) {
            allowedLengths = rInstance.allowedLengths;
        }
        int length = resultString.length();
        // A length not in the list still passes when it is greater than the largest allowed
        // length. With the defaults, 16 digits pass and 4 fail; with an empty list, any non-empty
        // result passes.
        int maxAllowedLength = 0;
        boolean lengthOK = false;
        for (int allowedLength : allowedLengths) {
            if (length == allowedLength) {
                lengthOK = true;
                break;
            }
            if (allowedLength > maxAllowedLength) {
                maxAllowedLength = allowedLength;
            }
        }
        if (!lengthOK && length > maxAllowedLength) {
            lengthOK = true;
        }
        if (lengthOK) {
            // The result points mark the inner edges of both guards on this row.
            return new ScanResult(resultString, null, new ResultPoint[]{new ResultPoint((float) startRange[1], (float) rowNumber), new ResultPoint((float) endRange[0], (float) rowNumber)}, BarcodeFormat.ITF);
        } else {
            throw FormatException.getFormatInstance();
        }
    }

    public static void decodeDigits(BinaryBitmapRow row, int payloadStart, int payloadEnd,
                                    StringBuilder resultString) throws NotFoundException {
        // Each loop reads one pair: even-indexed widths form the first digit and odd-indexed
        // widths the second.
        int[] counters = new int[10];
        int[] counterDigitPair = new int[5];
        int[] counterBlack = new int[5];
        while (payloadStart < payloadEnd) {
            LinearReader.recordPattern(row, payloadStart, counters);
            for (int i = 0; i < 5; i++) {
                int twoKStart = i << 1;
                counterDigitPair[i] = counters[twoKStart];
                counterBlack[i] = counters[twoKStart + 1];
            }
            int bestMatch = ITFReader.decodeDigit(counterDigitPair);
            resultString.append((char) (bestMatch + '0'));
            bestMatch = ITFReader.decodeDigit(counterBlack);
            resultString.append((char) (bestMatch + '0'));
            // The position moves past all ten elements, and the loop ends once it reaches the end
            // guard's start.
            for (int aCounter : counters) {
                payloadStart += aCounter;
            }
        }
    }

    public static int[] findGuardPattern(BinaryBitmapRow row, int rowOffset, int[] pattern)
            throws NotFoundException {
        int patternLength = pattern.length;
        int[] counters = new int[patternLength];
        int width = row.getSize();
        // isWhite tracks the colour being counted. A pixel of that colour extends the current
        // counter; any other pixel starts a new element.
        boolean isWhite = false;
        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            boolean pixel = row.isBlack(x);
            if (pixel ^ isWhite) {
                counters[counterPosition]++;
            } else {
                // A full window that fails to match slides forward by two elements, so a candidate
                // always starts on the same colour; e.g. counters 2,1,1,1 shift to 1,1 and
                // patternStart advances by 3.
                if (counterPosition == patternLength - 1) {
                    if (LinearReader.patternMatchVariance(counters, pattern, 0.78F) < 0.38F) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static int findFirstBlack(BinaryBitmapRow row) throws NotFoundException {
        int rowSize = row.getSize();
        int x = row.getNextSet(0);
        // A result equal to the row size means no black pixel was found, so the row holds no
        // barcode.
        if (x == rowSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        return x;
    }

    public final int[] decodeEnd(BinaryBitmapRow row) throws NotFoundException {
        // 在 reset 后的行上查找结束图案, 结束后再次 reset 还原
        row.reset();
        int[] endPattern;
        try {
            int endStart = ITFReader.findFirstBlack(row);
            endPattern = ITFReader.findGuardPattern(row, endStart, this.endPattern);
            validateQuietZone(row, endPattern[0]);
            // The range found on the reset row is mapped back by subtracting it from the row size,
            // e.g. 10..16 in a row of 200 becomes 184..190.
            int temp = endPattern[0];
            endPattern[0] = row.getSize() - endPattern[1];
            endPattern[1] = row.getSize() - temp;
        } finally {
            row.reset();
        }
        return endPattern;
    }

    public final int[] decodeStart(BinaryBitmapRow row) throws NotFoundException {
        int endStart = ITFReader.findFirstBlack(row);

        int[] startPattern = ITFReader.findGuardPattern(row, endStart, this.startPattern);
        this.narrowLineWidth = (startPattern[1] - startPattern[0]) / 4;
        validateQuietZone(row, startPattern[0]);
        return startPattern;
    }

    public final void validateQuietZone(BinaryBitmapRow row, int startPattern) throws NotFoundException {
        // The quiet zone must be up to ten narrow widths of white just before the guard, capped at
        // the pixels available. With narrow width 3, a guard at 20 needs 20 white pixels and a
        // guard at 50 needs 30. A black pixel stops the count early, leaves it nonzero and fails
        // the check.
        int quietCount = this.narrowLineWidth * 10;

        quietCount = quietCount < startPattern ? quietCount : startPattern;
        for (int i = startPattern - 1; quietCount > 0 && i >= 0; i--) {
            if (row.isBlack(i)) {
                break;
            }
            quietCount--;
        }
        if (quietCount != 0) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

}
