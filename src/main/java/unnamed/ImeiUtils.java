package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bramelix.yingsi.App;

public class ImeiUtils {

    /**
     * True when the phone has more than one SIM slot.
     */
    public static boolean isDualSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && tm.getPhoneCount() > 1;
    }

    /**
     * The device's IMEI, or "" when the system withholds it: it needs the phone-state permission,
     * and from Android 10 on only system apps get it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The IMEI of the SIM slot slotIndex (0 for the first), or "" as getImei() gives it. Read only
     * where isDualSim holds, so on Android 6 or later.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(int slotIndex) {
        TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slotIndex) : tm.getDeviceId(slotIndex);
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
