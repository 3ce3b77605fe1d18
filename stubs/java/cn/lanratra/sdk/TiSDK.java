// Stand-in for the TiSDK beauty engine (cn.lanratra.sdk.TiSDK). Its licence key is checked by the
// vendor's licence server, which cannot be reached here, so the licence check always fails and the
// beauty engine never starts.
package cn.lanratra.sdk;

import android.content.Context;

public class TiSDK {
    public interface TiInitCallback {
        void success();

        void failure();
    }

    public static void setLog(boolean enable) {
    }

    public static void initSDK(String key, Context context, TiInitCallback callback) {
        if (callback != null) {
            callback.failure();
        }
    }
}
