/*
 * Static permission and device capability checks, plus a read of a cache expiry time that is
 * reported as 0 once it is no longer in the future.
 */
package com.megvii.meglive_sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    /**
     * Returns 0 when the stored expiry is at or before now, for example stored 1000 and current
     * 2000 gives 0. Otherwise it returns the stored timestamp unchanged.
     */
    public static long getCacheExpire(Context context) {
        long current = System.currentTimeMillis();
        Logger.log("current", "" + current);
        long cacheExpire = CacheStore.getCacheExpireTime(context);
        Logger.log("cacheExpire", "" + cacheExpire);
        if (cacheExpire <= current) return 0L;
        return cacheExpire;
    }

    public static boolean hasCameraPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True if the device reports a back camera feature or a front camera.
     */
    public static boolean hasCameraFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
