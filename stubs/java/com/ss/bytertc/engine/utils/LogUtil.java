// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.utils): the SDK's logger.
package com.ss.bytertc.engine.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
