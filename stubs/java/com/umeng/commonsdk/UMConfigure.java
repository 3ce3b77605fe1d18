// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): there is no Umeng server
// here, so init and the privacy consent start nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void setProcessEvent(boolean enable) {
    }
}
