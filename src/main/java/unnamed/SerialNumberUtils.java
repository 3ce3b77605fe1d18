package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

public class SerialNumberUtils {

    private static final SerialNumberUtils INSTANCE = new SerialNumberUtils();

    private String serialNumber;

    public static SerialNumberUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The hardware serial number, read once; "" when the system withholds it (it needs the
     * phone-state permission, and from Android 10 on only system apps get it).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public synchronized String getSerialNumber() {
        if (serialNumber == null) {
            String serial;
            try {
                serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            } catch (SecurityException e) {
                serial = null;
            }
            serialNumber = serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        }
        return serialNumber;
    }
}
