package unnamed;

import android.os.Bundle;
import com.tencent.smtt.sdk.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Joins a Sonic session to the web view of a browser screen: the session has the page loaded
 * through it once the web view is bound and ready.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void release() {
        webView = null;
    }
}
