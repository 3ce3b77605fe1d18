/*
 * Decodes the middle of an EAN-8 row: up to four digits after the start range, then the middle
 * guard, then up to four more, appending each as a character and returning the offset just past
 * the last digit.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;

/**
 * <p>Implements decoding of the EAN-8 format.</p>
 *
 */
public final class Ean8Reader extends UPCEANReader {

    /**
     * Scratch counters shared by all calls on this instance, which is why each call zeroes them
     * first.
     */
    public final int[] counts = new int[4];

    @Override
    public int decodeMiddle(BitArray row,
            int[] startRange,
            StringBuilder result) throws NotFoundException {

        int[] counters = counts;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        
        int end = row.k();
        int rowOffset = startRange[1];

        // Digits
        for (int x = 0; x < 4 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, UPCEANReader.g);
            result.append((char) ('0' + bestMatch));
            // Moves past the digit by the summed counter widths, e.g. widths 3, 2, 1, 1 advance
            // rowOffset by 7.
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        int[] middleRange = findGuardPattern(row, rowOffset, true, UPCEANReader.e);
        rowOffset = middleRange[1];

        // Digits
        for (int x = 0; x < 4 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, UPCEANReader.g);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        return rowOffset;
    }
    
    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_8;
    }

}
