package unnamed;

import android.text.TextUtils;

public class PhoneFormatUtils {

    /**
     * The number without spaces and dashes, as typed numbers often carry them.
     */
    public static String normalize(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        return phone.replaceAll("[\\s-]", "");
    }

    /**
     * The number with its middle hidden, as PhoneUtils shows numbers.
     */
    public static String maskMiddle(String phone) {
        return PhoneUtils.maskPhone(phone);
    }
}
