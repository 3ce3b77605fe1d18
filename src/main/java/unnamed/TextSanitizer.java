package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Number formatting for display and cleanup of typed text.
 */
public class TextSanitizer {
    public static String formatNumber(long number) {
        return String.valueOf(number);
    }

    /**
     * Two decimals, e.g. 19.9f gives "19.90".
     */
    public static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Up to two decimals without trailing zeros, e.g. 85.50f gives "85.5".
     */
    public static String formatFloat(float value) {
        return trimZeros(new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    public static String formatScore(float score) {
        return formatFloat(score);
    }

    /**
     * The text without surrounding white space; "" for null.
     */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Keeps only the digits, e.g. "28岁" gives "28".
     */
    public static String filterNotNumber(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    static String trimZeros(String number) {
        return number.contains(".") ? number.replaceAll("0+$", "").replaceAll("\\.$", "") : number;
    }
}
