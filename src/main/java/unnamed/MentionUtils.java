/*
 * Removes only the first @ from a string; for example, "a@b@c" becomes "ab@c". Null or empty input
 * is returned unchanged.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 提及工具类，处理 @ 字符。
 */
public class MentionUtils {

    /**
     * 去除字符串中的第一个 @ 字符；为空或不含 @ 时原样返回。
     */
    public static String stripAtPrefix(String raw) {
        if (!TextUtils.isEmpty(raw) && raw.contains("@")) {
            return raw.replaceFirst("@", "");
        }
        return raw;
    }

}
