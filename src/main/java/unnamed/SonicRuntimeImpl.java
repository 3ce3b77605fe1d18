/*
 * Supplies the Sonic runtime's host hooks: user agent, account, cookies through the smtt
 * CookieManager, web resource responses, logging and background tasks. Several hooks return fixed
 * answers, and the error and toast notifications do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * SonicRuntime impl
 */

public class SonicRuntimeImpl extends SonicRuntime {

    /**
     * Built once, at class load, from the device's release, model and build display strings.
     */
    public final static String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android "+ Build.VERSION.RELEASE +"; "+ Build.MODEL +" Build/"+ Build.DISPLAY +"; wv) "
    +"AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/66.0.3359.126 MQQBrowser/6.2 TBS/045132 Mobile Safari/537.36";

    public String userAgent;

    public SonicRuntimeImpl(Context context, String userAgent){
        super(context);
        this.userAgent = userAgent;
        // A null or empty agent from the caller falls back to the default.
        if(TextUtils.isEmpty(this.userAgent)){
            this.userAgent = DEFAULT_USER_AGENT;
        }
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false and sets nothing if url is empty or the list is null or empty; otherwise
        // it sets every cookie for url and returns true.
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size() > 0) {
            CookieManager instance = CookieManager.getInstance();
            for (String cookie : cookies) {
                instance.setCookie(url, cookie);
            }
            return true;
        }
        return false;
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        resourceResponse.setResponseHeaders(headers);
        return resourceResponse;
    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Starts each task right away on a new thread named SonicThread; delayMillis is not used.
        new Thread(task,"SonicThread").start();
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public void log(String tag, int level, String message) {
        // INFO and ERROR map to their own log methods; every other level, WARN included, is logged
        // at debug.
        switch (level) {
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public boolean isSonicUrl(String url) {
        // Every URL is treated as a Sonic URL.
        return true;
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public String getHostDirectAddress(String host) {
        // Null means no direct address is supplied for any host.
        return null;
    }
}
