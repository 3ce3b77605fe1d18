package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks of typed account fields. The forms taking a context show a toast when the value is
 * rejected.
 */
public class AccountValidator {
    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isValidPhone(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    public static boolean validateMobile(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastSafely(context, "请输入手机号");
            return false;
        }
        if (!isValidPhone(mobile)) {
            ToastUtils.showToastSafely(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkMobile(Context context, String mobile) {
        return validateMobile(context, mobile);
    }

    public static boolean isValidMobile(Context context, String mobile) {
        return validateMobile(context, mobile);
    }

    public static boolean validatePhone(Context context, String mobile) {
        return validateMobile(context, mobile);
    }

    /**
     * 6 to 16 characters.
     */
    public static boolean validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastSafely(context, "请输入密码");
            return false;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToastSafely(context, "请输入6-16位密码");
            return false;
        }
        return true;
    }

    public static boolean checkPassword(Context context, String password) {
        return validatePassword(context, password);
    }

    public static boolean isValidPassword(Context context, String password) {
        return validatePassword(context, password);
    }

    /**
     * 4 to 6 digits.
     */
    public static boolean validateCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastSafely(context, "请输入验证码");
            return false;
        }
        if (!code.matches("^\\d{4,6}$")) {
            ToastUtils.showToastSafely(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static boolean checkMobileCode(Context context, String code) {
        return validateCode(context, code);
    }

    public static boolean isValidVerifyCode(Context context, String code) {
        return validateCode(context, code);
    }
}
