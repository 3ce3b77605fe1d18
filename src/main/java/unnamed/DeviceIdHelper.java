/*
 * Supplies a per-install device UUID: getDeviceUuid caches it in a static field, falls back to the
 * value stored in InstallSp, and only generates and persists a new random upper-case UUID when
 * neither exists. A separate override string sits alongside it and is only read and written
 * through its two accessors.
 */
package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.sp.InstallSp;

import java.util.UUID;

/**
 * Responsible for managing the device id.
 */

public class DeviceIdHelper {

    public static String deviceUuid = "";
    public static String deviceIdOverride = "";

    public static String getDeviceIdOverride() {
        return deviceIdOverride;
    }

    /**
     * 设备 UUID
     */
    public static synchronized String getDeviceUuid() {
        Logger3.log("getDeviceUUID: " + deviceUuid);
        // Synchronization stops two concurrent first calls through here from each generating and
        // storing a different UUID.
        if (!TextUtils.isEmpty(deviceUuid)) {
            return deviceUuid;
        }

        deviceUuid = getOrGenerateDeviceUuid();
        Logger3.log("Device ID: " + deviceUuid);
        return deviceUuid;
    }

    public static String getOrGenerateDeviceUuid() {
        Logger3.log("getOrGenerateDeviceUUID");
        App.getContext();
        InstallSp sp = InstallSp.getInstance();
        String cacheDeviceUUID = sp.getDevId();
        if (!TextUtils.isEmpty(cacheDeviceUUID)) {
            return cacheDeviceUUID;
        }

        String id = UUID.randomUUID()
                .toString()
                .toUpperCase();

        InstallSp.getInstance().putDevId(id);

        return id;
    }

    public static void setDeviceIdOverride(String id) {
        deviceIdOverride = id;
    }
}
