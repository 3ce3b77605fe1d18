// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): there is no statistics
// server here, so page visits and the privacy consent are dropped.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
