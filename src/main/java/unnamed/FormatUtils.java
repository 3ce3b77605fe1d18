package unnamed;

import java.math.BigDecimal;

/**
 * Money amounts held in fen (1/100 yuan) shown in yuan without trailing zeros, e.g. 1990 gives
 * "19.9" and 1200 gives "12".
 */
public class FormatUtils {
    public static String pennyToYuan(int penny) {
        return TextSanitizer.trimZeros(BigDecimal.valueOf(penny, 2).toPlainString());
    }

    public static String formatMoney(int penny) {
        return pennyToYuan(penny);
    }

    public static String formatPrice(int penny) {
        return pennyToYuan(penny);
    }

    public static String formatYuan(int penny) {
        return pennyToYuan(penny);
    }

    public static String formatLimitYuan(int penny) {
        return pennyToYuan(penny);
    }

    public static String formatCash(int penny) {
        return pennyToYuan(penny);
    }

    public static String formatNumber(long number) {
        return TextSanitizer.formatNumber(number);
    }
}
