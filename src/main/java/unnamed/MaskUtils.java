/*
 * Masks strings with * characters while keeping their length; null or empty input is returned as
 * is.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 掩码工具
 *
 */
public class MaskUtils {
    /**
     * 长度超过 10 时，将第 4 位到第 6 位及第 11 位到末尾替换为 * 号
     */
    public static String maskMiddle(String sourceStr) {
        if (TextUtils.isEmpty(sourceStr)) {
            return sourceStr;
        }

        StringBuilder sb = new StringBuilder(sourceStr);
        final int length = sb.length();
        // Strings of 10 characters or fewer pass through unchanged. For 13 characters,
        // "abcdefghijklm" becomes "abc***ghij***", with indexes 3 to 5 and 10 onward starred.
        if (length > 10) {
            sb.replace(3, 6, "***"); // 第 4 位到第 6 位
            sb.replace(10, length, repeatStars(length - 10)); // 第 11 位到末尾
        }

        return sb.toString();
    }

    /**
     * 保留第一个字符，其余替换为 * 号
     */
    public static String maskAllButFirst(String sourceStr) {
        if (TextUtils.isEmpty(sourceStr)) {
            return sourceStr;
        }

        StringBuilder sb = new StringBuilder(sourceStr);
        final int length = sb.length();
        // A single character is left visible as is; "abc" becomes "a**".
        if (length > 1) {
            sb.replace(1, sb.length(), repeatStars(length - 1));
        }

        return sb.toString();
    }

    /**
     * Returns an empty string for a zero or negative count.
     */
    public static String repeatStars(int count) {
        StringBuilder endSb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            endSb.append("*");
        }
        return endSb.toString();
    }
}
