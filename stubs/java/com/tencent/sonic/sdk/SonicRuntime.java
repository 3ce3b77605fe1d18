// Stand-in for VasSonic (com.tencent.sonic.sdk): what the host app supplies to the engine.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public abstract String getUserAgent();

    public abstract String getCurrentUserAccount();

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract void showToast(CharSequence text, int duration);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract boolean isNetworkValid();

    public abstract void log(String tag, int level, String message);

    public abstract boolean isSonicUrl(String url);

    public abstract String getHostDirectAddress(String host);

    public File getSonicCacheDir() {
        File dir = new File(context.getCacheDir(), "sonic");
        dir.mkdirs();
        return dir;
    }
}
