/*
 * Pulls a user id out of a share link. The URL must contain one of two short-link host names, and
 * then the first /u/ segment made of letters and digits is found and its last part is returned.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareUrlParser {

    public static String findUserPath(String url) {
        // Case-insensitive, so a path starting /U/ matches too, and the match stops at the first
        // character that is not a letter or digit.
        Matcher matcher = Pattern.compile("/u/[\\da-zA-Z]+", Pattern.CASE_INSENSITIVE).matcher(url);
        return matcher.find() ? matcher.group() : null;
    }

    // 从分享链接中取出 /u/ 之后的用户标识
    public static String extractUserId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (!url.contains(".shortlink.example") && !url.contains(".shortlink-svn.example")) {
            return null;
        }

        String prefix = findUserPath(url);
        if (!TextUtils.isEmpty(prefix) && prefix.contains("/")) {
            String[] segs = prefix.split("/");
            if (segs.length > 0) {
                // Example: a path containing /u/Ab12?x matches /u/Ab12, which splits into an empty
                // string, u and Ab12, so Ab12 is returned.
                return segs[segs.length - 1];
            }
        }

        return null;
    }

}
