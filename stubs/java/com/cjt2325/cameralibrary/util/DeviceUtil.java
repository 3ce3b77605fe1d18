// Stand-in for CameraView (com.cjt2325.cameralibrary.util.DeviceUtil): the device's model name.
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public class DeviceUtil {
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
