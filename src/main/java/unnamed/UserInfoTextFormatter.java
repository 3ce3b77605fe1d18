/*
 * Builds short profile lines from a UserInfoEntity: location with age, location with age and
 * height, or signature text. It can also bind a location-and-age line to a TextView. A null user
 * gives an empty string, or a hidden view. Ages and heights of zero or below are left out, and so
 * is empty location text. Spaces go only between parts that are present.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class UserInfoTextFormatter {

    public static String formatDefaultSummary(UserInfoEntity userInfo) {
        return formatSummary(userInfo, "·");
    }

    public static String formatSummary(UserInfoEntity userInfo, String separator) {
        if (userInfo == null) {
            return "";
        }
        // Height is passed as 0, so this summary never includes a centimetre part.
        return joinSummary(userInfo.getLastPosText(), userInfo.getAge(), 0, separator);
    }

    /**
     * Example: place "Beijing", age 25, height 0 and separator "·" give "25岁 · Beijing"; age 0
     * gives just "Beijing"; height 170, age 25 and no place give "170cm 25岁". The separator is
     * used only when both age and place are present.
     */
    public static String joinSummary(String posText, int age, int height, String separator) {
        StringBuilder builder = new StringBuilder();
        if (height > 0) {
            builder.append(height + "cm");
        }
        if (age > 0 && !TextUtils.isEmpty(posText)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" ");
            }
            builder.append(age + "岁");
            builder.append(" " + separator + " ");
            builder.append(posText);
        } else {
            if (age > 0) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" ");
                }
                builder.append(age + "岁");
            }
            if (!TextUtils.isEmpty(posText)) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" ");
                }
                builder.append(posText);
            }
        }
        return builder.toString();
    }

    /**
     * The proposal text is returned unchanged when the signature is empty.
     */
    public static String getSignatureOrProposal(UserInfoEntity userInfo) {
        if (userInfo == null) {
            return "";
        }
        String signature = userInfo.getSignature();
        if (!TextUtils.isEmpty(signature)) {
            return signature;
        }
        return userInfo.getProposalText();
    }

    public static String formatDefaultPosAgeHeight(UserInfoEntity userInfo) {
        return formatPosAgeHeight(userInfo, "|");
    }

    public static String formatPosAgeHeight(UserInfoEntity userInfo, String separator) {
        if (userInfo == null) {
            return "";
        }
        return joinPosAgeHeight(userInfo.getLastPosText(), userInfo.getAge(), userInfo.getHeight(), separator);
    }

    /**
     * Example: "Shanghai", 28, 165 and "|" give "Shanghai 28 | 165"; with age 0 the result is
     * "Shanghai 165"; with no parts it is "".
     */
    public static String joinPosAgeHeight(String posText, int age, int height, String separator) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(posText)) {
            builder.append(posText);
        }
        if (age > 0 && height > 0) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" ");
            }
            builder.append(age);
            builder.append(" " + separator + " ");
            builder.append(height);
        } else {
            if (age > 0) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" ");
                }
                builder.append(age);
            }
            if (height > 0) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" ");
                }
                builder.append(height);
            }
        }
        return builder.toString();
    }

    public static String formatPosAge(UserInfoEntity userInfo, String separator) {
        if (userInfo == null) {
            return "";
        }
        return joinPosAge(userInfo.getLastPosText(), userInfo.getAge(), separator);
    }

    /**
     * Unlike the other joins, this adds no spaces around the separator: "Beijing", 25 and "·" give
     * "Beijing·25". With only one part present, that part alone is returned; with neither, the
     * result is "".
     */
    public static String joinPosAge(String posText, int age, String separator) {
        String text = "";
        if (!TextUtils.isEmpty(posText) && age > 0) {
            text = posText + separator + age;
        } else {
            if (!TextUtils.isEmpty(posText)) {
                text = posText;
            }
            if (age > 0) {
                text = String.valueOf(age);
            }
        }
        return text;
    }

    public static void bindPosAge(UserInfoEntity userInfo, TextView textView) {
        if (userInfo == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        String text = formatPosAge(userInfo, "·");
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so a view that was showing earlier holds
        // no old text.
        textView.setText(text);
    }
}
