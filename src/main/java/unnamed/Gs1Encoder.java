/*
 * Formats decoded bit fields as a (01) item. The item is a fixed leading 9, then four three-digit
 * groups each read from a 10-bit-wide field, then a mod-10 check digit computed over those 13
 * digits.
 */
package unnamed;

public abstract class Gs1Encoder extends EncoderBase {
    public Gs1Encoder(BinaryBitmapRow binaryBitmapRow) {
        super(binaryBitmapRow);
    }

    // Appends the weighted mod-10 check digit of the 13 digits starting at offset.
    public static void appendCheckDigit(StringBuilder sb, int offset) {
        int checkDigit = 0;
        int sum = 0;
        // Precondition: sb holds at least offset + 13 digit characters.
        for (int i = 0; i < 13; i++) {
            int digit = sb.charAt(i + offset) - '0';
            if ((i & 1) == 0) {
                digit *= 3;
            }
            sum += digit;
        }
        // Weights are 3 on even i and 1 on odd i. For 9000000000000 the sum is 27, and 10 - 7
        // gives check digit 3; a sum ending in 0 gives 10, which maps to 0.
        int remainder = 10 - (sum % 10);
        if (remainder != 10) {
            checkDigit = remainder;
        }
        sb.append(checkDigit);
    }

    public final void appendGtin(StringBuilder sb, int position) {
        sb.append("(01)");
        // Remembers where the digits begin, after the prefix, so the check digit covers only them.
        int length = sb.length();
        sb.append('9');
        appendPackedDigits(sb, position, length);
    }

    public final void appendPackedDigits(StringBuilder sb, int position, int checkStart) {
        for (int i = 0; i < 4; i++) {
            int value = getBits().readValue((i * 10) + position, 10);
            // Pads each group to three digits: 7 becomes 007 and 45 becomes 045.
            if (value / 100 == 0) {
                sb.append('0');
            }
            if (value / 10 == 0) {
                sb.append('0');
            }
            sb.append(value);
        }
        appendCheckDigit(sb, checkStart);
    }
}
