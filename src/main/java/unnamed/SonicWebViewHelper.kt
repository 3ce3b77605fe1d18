/*
 * Wraps a FixWebView so pages load through a Sonic session when one can be created, adding URL
 * routing and error handling. start runs createSession, then setUpWebView, then optionally
 * loadPage. setUpWebView installs the JS interface and an internal WebViewClient. Most callbacks
 * are handled by that client and then forwarded to the optional caller-supplied webViewClient, so
 * the caller observes events without replacing this logic. Resource requests go to the session's
 * client while a session exists. After release they fall back to the caller's client.
 */
package unnamed

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.features.h5.BaseJavascriptInterface
import com.ixriza.xgq.widget.FixWebView

class SonicWebViewHelper(
    val context: Context,
    private val webView: FixWebView,
    private val javascriptInterface: BaseJavascriptInterface,
    private val url: String,
    val webViewClient: WebViewClient? = null,
    private val webChromeClient: WebChromeClient? = null,
) {

    /**
     * Null until createSession succeeds and again after release. The internal client reads it on
     * every callback, so nulling it switches interception off.
     */
    private var sonicSession: com.tencent.sonic.sdk.SonicSession? = null
    private var sessionClient: SonicSessionClientImpl? = null

    /**
     * The session is created before the first load so that load's requests can be intercepted.
     * Pass false to set up without loading and call loadPage later.
     */
    fun start(loadUrl: Boolean = true) {
        createSession()
        setUpWebView()
        if (loadUrl) {
            loadPage()
        }
    }

    /**
     * Defaults to the constructor's url; a null or empty URL shows a blank white error page
     * instead.
     */
    fun loadPage(url: String? = this.url) {
        if (url.isNullOrEmpty()) {
            webView.loadData("<html><head><title> 加载异常，请重试 </title></head><body style='background-color:#ffffff;'></body></html>", "text/html", "UTF-8")
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Always logs and reports the error. The view's content is replaced only when the failing URL
     * equals the page currently shown, so a failure at another URL leaves the page in place.
     */
    fun onLoadError(error: String, errorUrl: String) {
        Logger3.log("error: $error")
        if (TextUtils.equals(errorUrl, webView.url)) {
            webView.loadData("<html><head><title> 加载异常，请重试 </title></head><body style='background-color:#ffffff;'></body></html>", "text/html", "UTF-8")
        }
        AppApi.reportHttpError("HttpError", error)
    }

    fun release() {
        sessionClient?.release()
        sonicSession?.destroy()

        sonicSession = null
        sessionClient = null
    }

    /**
     * The engine is created only when isGetInstanceAllowed returns false; a fresh session for url
     * is made on each call. If the engine returns no session, both fields stay null and the
     * WebView loads directly.
     */
    private fun createSession() {
        if (!com.tencent.sonic.sdk.SonicEngine.isGetInstanceAllowed()) {
            com.tencent.sonic.sdk.SonicEngine.createInstance(SonicRuntimeImpl(context.applicationContext, webView.settings.userAgentString), com.tencent.sonic.sdk.SonicConfig.Builder().build())
        }
        // Cleared first so a call that yields no session leaves no client from an earlier call.
        sessionClient = null
        val sessionConfigBuilder = com.tencent.sonic.sdk.SonicSessionConfig.Builder()
        sessionConfigBuilder.setSessionMode(0)
        sonicSession = com.tencent.sonic.sdk.SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build())
        if (null != sonicSession) {
            sessionClient = SonicSessionClientImpl()
            sonicSession?.bindClient(sessionClient)
        } else {
            sonicSession?.destroy()
            sonicSession = null
        }
    }


    /**
     * openedHost is set only here, to the host of the initial url. pageHost starts equal and is
     * then moved along by onPageStarted and shouldOverrideUrlLoading.
     */
    private fun setUpWebView() {
        javascriptInterface.addToWebView(webView)
        javascriptInterface.openedHost = Uri.parse(url).host
        javascriptInterface.pageHost = javascriptInterface.openedHost

        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Tells the session the page is done; this is skipped when no session or client is
                // bound.
                sonicSession?.sessionClient?.pageFinish(url)
                webViewClient?.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // pageHost is updated before forwarding, so the caller's client already sees the
                // new host.
                javascriptInterface.pageHost = Uri.parse(url.orEmpty()).host
                super.onPageStarted(view, url, favicon)
                webViewClient?.onPageStarted(view, url, favicon)
            }

            @RequiresApi(api = 23)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                Logger3.log("onReceivedError: %s", error.description)
                // 只处理自己的页面加载异常
                val errorCode = error.errorCode
                val description: CharSequence? = error.description
                val uri: Uri = request.url
                val requestUrl = request.url.toString()
                // super hands a main-frame error to the older overload below, which handles it.
                if (!request.isForMainFrame) {
                    // Sub-resource failures go to onLoadError, which swaps in the error page only
                    // if this URL is the one shown.
                    onLoadError("code: $errorCode, error: $description, url: $uri", requestUrl)
                }
                webViewClient?.onReceivedError(view, request, error)
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                super.onUnhandledKeyEvent(view, event)
                webViewClient?.onUnhandledKeyEvent(view, event)
            }

            @TargetApi(21)
            override fun shouldInterceptRequest(view: WebView,request: WebResourceRequest?): WebResourceResponse? {
                // Funnels the request-based overload into the string overload below, so both share
                // the session lookup.
                return shouldInterceptRequest(view, request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger3.log("shouldOverrideUrlLoading: $url")
                // Web links stay in this view, and pageHost is updated before the load starts.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    javascriptInterface.pageHost = Uri.parse(url).host
                    view.loadUrl(url)
                    return true
                }
                // App links open through the scheme activity and are kept out of the WebView.
                if (AppLinkHelper.isAppLink(url)) {
                    AppSchemeActivity.openSchemeUrl(context, url)
                    return true
                }
                // Any other scheme goes to the caller's client; with none, returning true blocks
                // the navigation.
                return webViewClient?.shouldOverrideUrlLoading(view, url) ?: true
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                val sessionClient = sonicSession?.sessionClient
                if (sessionClient != null) {
                    // With a session bound, its answer is returned even when null, and the
                    // caller's client is not consulted.
                    return sessionClient.requestResource(url) as WebResourceResponse?
                }
                return webViewClient?.shouldInterceptRequest(view, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger3.log("onReceivedError: $description")
                // 只处理自己的页面加载异常
                onLoadError("code: $errorCode, error: $description, url: $failingUrl", failingUrl)
                webViewClient?.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
        webView.setWebChromeClient(webChromeClient)
        // builtInZoomControls and setSupportZoom together turn zoom off; useWideViewPort with
        // loadWithOverviewMode fits wide pages to the view width.
        val settings = webView.settings
        settings.savePassword = false
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = -1
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.databaseEnabled = true

        settings.blockNetworkImage = false
        // 限定混合内容的模式
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    }


}
