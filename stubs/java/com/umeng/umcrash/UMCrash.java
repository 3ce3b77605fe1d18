// Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrash): custom crash logs go to the
// device log instead of Umeng's server.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private static final String TAG = "UMCrash";

    public static void generateCustomLog(String msg, String type) {
        Log.w(TAG, type + ": " + msg);
    }

    public static void generateCustomLog(Throwable e, String type) {
        Log.w(TAG, type, e);
    }
}
