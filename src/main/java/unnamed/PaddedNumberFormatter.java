/*
 * Reads a number through the field reader, lets the subclass append its own rendering of it, then
 * appends toDisplayValue's result zero-padded.
 */
package unnamed;

public abstract class PaddedNumberFormatter extends Gs1Encoder {

    public PaddedNumberFormatter(BinaryBitmapRow bitArray) {
        super(bitArray);
    }

    public final void appendPaddedNumber(StringBuilder buf, int firstByte, int numDigits) {

        int number = getFieldReader().readNumericValue(firstByte, numDigits);
        appendValue(buf, number);
        int toAdd = toDisplayValue(number);

        // Pad with leading zeros to six digits
        for (int i = 0, topVal = 100000; i < 5; ++i, topVal /= 10) {
            // Each divisor giving a zero quotient adds one '0': for 42, 100000 down to 100 all
            // give 0, so four zeros produce 000042.
            if (toAdd / topVal == 0) {
                buf.append('0');
            }
        }
        buf.append(toAdd);
    }

    public abstract void appendValue(StringBuilder buf, int value);

    public abstract int toDisplayValue(int value);

}
