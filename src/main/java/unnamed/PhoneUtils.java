package unnamed;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * Hides the middle of a phone number for display: "13812345678" becomes "138****5678". A
     * number shorter than 7 characters, or null, is returned unchanged.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
