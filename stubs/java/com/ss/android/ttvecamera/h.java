// Stand-in for ByteDance's camera library (com.ss.android.ttvecamera): its logger.
package com.ss.android.ttvecamera;

import android.util.Log;

public class h {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
