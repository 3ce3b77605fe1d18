package unnamed;

/**
 * Number text helpers.
 */
public class NumberUtils {

    /** The count in units of ten thousand with one decimal, ".0" dropped: 12345 gives "1.2". */
    public static String formatCount(int count) {
        String text = String.valueOf(count / 1000 / 10.0);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /** The digits of the text, all else dropped. */
    public static String filterDigits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
