// Stand-in for the Umeng share SDK (com.umeng.socialize.utils): its logger.
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {
    public static void error(Throwable e) {
        Log.e("umengsocial", String.valueOf(e.getMessage()), e);
    }
}
