/*
 * Shows a web page in a Tencent X5 WebView, optionally sped up by a Sonic session, and links the
 * page to the toolbar, photo picking and payment results. start() puts the URL and page style into
 * the intent. onCreate reads them and then runs initSonic, initWebView and loadInitialContent in
 * that order, so the session and the JavaScript bridge exist before the first load. Whether
 * sonicClient is non-null decides if later loads (retry, loadUrl) go through Sonic or straight to
 * the WebView. File-chooser callbacks are stored by the chrome client and answered later from
 * onPhotoPicked through deliverFileResult.
 */
package com.bramelix.yingsi.ui.activitys.h5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bramelix.yingsi.common.base.BaseImageSelectActivity
import com.bramelix.yingsi.core.events.AlipayRechargeSuccessEvent
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.bramelix.yingsi.R
import com.ixriza.app.lib.widget.CustomToolbar
import com.ixriza.xgq.widget.FixWebView
import java.io.File
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityBindBankCardBinding
import unnamed.AppApi
import unnamed.AppLinkHelper
import unnamed.FastClickChecker
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.SonicRuntimeImpl
import unnamed.SonicSessionClientImpl
import unnamed.UrlLoader
import unnamed.ViewClickListener
import unnamed.clickWithTrigger

/**
 * Implements OperateActivityView so the bridge can drive the toolbar through
 * setRightImageIconOrText, and UrlLoader through loadUrl, which picks the same Sonic-or-WebView
 * path as the first load.
 */
class BrowserActivity : BaseImageSelectActivity(), H5JsBridge.OperateActivityView, UrlLoader {

    /**
     * Assigned in createLayoutView; the view getters below read through it, so none of them may be
     * used before inflation.
     */
    protected lateinit var binding: ActivityBindBankCardBinding

    protected var url = ""
    /**
     * Set true in onPageLoaded and never reset in this class.
     */
    protected var pageLoaded = false
    /**
     * Single-file chooser callback; held until deliverFileResult answers it and then cleared.
     */
    protected var fileCallback: ValueCallback<Uri>? = null
    /**
     * Multi-file chooser callback; answered with an array of at most one Uri, or with null when
     * nothing was picked.
     */
    protected var multiFileCallback: ValueCallback<Array<Uri>>? = null
    protected var jsBridge: H5JsBridge? = null

    private var toolbar: CustomToolbar? = null
    private var pageType = 0

    private val progressBar: MaterialProgressBar
        get() = binding.webViewProgress

    private val backIcon: ImageView
        get() = binding.h5BackIcon

    private val nextIcon: ImageView
        get() = binding.h5NextIcon

    private val optLayout: View
        get() = binding.h5OptLayout

    val webView: FixWebView
        get() = binding.webView

    val isCloseIconShowing = true

    /**
     * Stays null when the engine gives no session; then all loads bypass Sonic.
     */
    private var sonicSession: SonicSession? = null
    private var sonicClient: SonicSessionClientImpl? = null

    override fun createLayoutView(): View {
        binding = ActivityBindBankCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A missing or empty urlKey finishes the screen, and the return keeps the Sonic and
        // WebView setup from running with an empty URL.
        url = intent.getStringExtra("urlKey") ?: ""
        pageType = intent.getIntExtra("page", 0)
        if (android.text.TextUtils.isEmpty(url)) {
            finish()
            return
        }
        // Page 100 applies the dark toolbar style and 101 the blue one; start() forces 101 for the
        // VIP URL, and any other value keeps the default style.
        when (pageType) {
            100 -> applyDarkToolbarStyle()
            101 -> applyBlueToolbarStyle()
            else -> {
            }
        }

        toolbar = getToolbar()
        // Retry reloads the starting URL, not the failed page, using the same route as
        // loadInitialContent.
        setErrorViewClickListener {
            if (sonicClient == null) webView.loadUrl(url) else sonicClient?.loadUrl(url, null)
            showContent()
        }

        // Both buttons share onClicks, which chooses back or forward by the clicked view's id.
        val event: (View) -> Unit = { onClicks(it) }
        binding.backButton.clickWithTrigger(block = event)
        binding.nextButton.clickWithTrigger(block = event)

        initSonic()
        initWebView()
        loadInitialContent()
    }

    fun onClicks(view: View) {
        // Rapid repeat taps are dropped, so a double tap moves only one step in the history.
        if (FastClickChecker.isFastClick()) {
            return
        }
        // back and forward buttons
        when (view.id) {
            R.id.h5_back_layout -> if (webView.canGoBack()) {
                webView.goBack()
            }
            R.id.h5_next_layout -> if (webView.canGoForward()) {
                webView.goForward()
            }
        }
    }

    private fun initSonic() {
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // The engine is created once; later activities reuse the existing instance.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(application, webView.settings.userAgentString), SonicConfig.Builder().build())
        }

        sonicClient = null
        val sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.setSessionMode(0)

        // createSession may return null, and in that case every load falls back to plain WebView
        // calls.
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build())
        if (null != sonicSession) {
            sonicClient = SonicSessionClientImpl()
            sonicSession?.bindClient(sonicClient)
        } else {
            sonicSession?.destroy()
            sonicSession = null
        }
    }

    private fun initWebView() {
        val webView = webView
        // The bridge is registered as "xcjsi" before any load, so script on the first page can
        // reach it.
        jsBridge = H5JsBridge(this, this)
        jsBridge?.setOpenedUrl(url)
        webView.addJavascriptInterface(jsBridge, "xcjsi")
        jsBridge?.setmOperateActivityView(this)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                // pageHost is refreshed on every page start and again in shouldOverrideUrlLoading,
                // so it follows redirects.
                jsBridge?.pageHost = Uri.parse(url).host
                super.onPageStarted(webView, url, favicon)
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                sonicSession?.sessionClient?.pageFinish(url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (request.isForMainFrame) {
                    return
                }
                Logger3.log("onReceivedError: " + error.description)
                val errorMsg = "code: ${error.errorCode}, error: ${error.description}, url: ${request.url}"
                reportLoadError(errorMsg, request.url.toString())
            }

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // The request-based overload hands off to the URL-string version, so Sonic sees
                // requests from both callbacks.
                return shouldInterceptRequest(view, request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger3.log("shouldOverrideUrlLoading: $url")
                // Non-http(s) URLs, such as mailto:, are passed to AppLinkHelper when it accepts
                // them and dropped otherwise. http(s) URLs load in this same view. Returning true
                // in every case stops the WebView from navigating on its own.
                if (android.text.TextUtils.isEmpty(url) || !url.startsWith("http://") && !url.startsWith("https://")) {
                    if (AppLinkHelper.canOpen(url)) {
                        AppLinkHelper.open(this@BrowserActivity, url)
                    }
                } else {
                    //调用loadURL方法为webView加载新的url
                    jsBridge?.pageHost = Uri.parse(url).host
                    view.loadUrl(url)
                }
                //返回true表示不让webCore框架父亲shouldOverrideUrlLoading
                return true
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                return if (sonicSession != null) {
                    // Sonic returns a plain object, which is cast here; a null result lets the
                    // WebView fetch the resource normally.
                    sonicSession?.sessionClient?.requestResource(url) as WebResourceResponse?
                } else null
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger3.log("onReceivedError: $description")
                // The older error callback reports every failure it receives, with code,
                // description and URL joined into one message.
                reportLoadError("code: $errorCode, error: $description, url: $failingUrl", failingUrl)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar hides, the title updates and the arrows refresh; below that the
                // bar is shown and set to the value.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    title = view.title!!
                    onPageLoaded()
                } else {
                    if (progressBar.visibility != View.VISIBLE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                this@BrowserActivity.setTitle(title)
                Logger3.log("onReceivedTitle $title")
                // A data:text title, as from the blank error page loaded with loadData, is
                // replaced by the app name.
                if (!android.text.TextUtils.isEmpty(title) && title.startsWith("data:text")) {
                    this@BrowserActivity.setTitle(R.string.app_name)
                }
            }

            override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
                // Older chooser path: the photo is picked without cropping and handed back in
                // onPhotoPicked.
                fileCallback = valueCallback
                pickPhotoWithoutCrop()
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                multiFileCallback = filePathCallback
                pickPhotoWithoutCrop()
                // Returning true keeps the callback, so it must be answered later;
                // deliverFileResult does this.
                return true
            }
        }
        val settings = webView.settings
        settings.savePassword = false
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.databaseEnabled = true
        settings.blockNetworkImage = false
        // Compatibility mode lets an https page load some http subresources.
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    private fun loadInitialContent() {
        if (sonicClient != null) {
            // bindWebView comes before clientReady, so Sonic has a view to load into once it is
            // told the client is ready.
            sonicClient?.bindWebView(webView)
            sonicClient?.clientReady()
        } else {
            webView.loadUrl(url)
        }
    }

    protected fun reportLoadError(error: String, errorUrl: String) {
        Logger3.log("error: $error")
        // The blank error page is shown only when the failing URL equals the current page URL;
        // other failures are only logged and reported. Every call reports to AppApi.
        if (TextUtils.equals(errorUrl, webView.url)) {
            webView.loadData("<html><head><title> 加载异常，请重试 </title></head><body style='background-color:#ffffff;'></body></html>", "text/html", "UTF-8")
            title = "加载网页错误"
            showError()
        }
        AppApi.reportHttpError("HttpError", error)
    }

    fun onPageLoaded() {
        pageLoaded = true
        Logger3.log("onPageLoadingFinish: ${webView.url}")
        // The arrow bar is hidden when there is no history in either direction; otherwise each
        // icon shows its enabled or disabled image.
        if (!webView.canGoBack() && !webView.canGoForward()) {
            optLayout.visibility = View.GONE
        } else {
            optLayout.visibility = View.VISIBLE
            // enabled / disabled arrow icons
            backIcon.setImageResource(if (webView.canGoBack()) R.drawable.h5_back_enabled else R.drawable.h5_back_disabled)
            nextIcon.setImageResource(if (webView.canGoForward()) R.drawable.h5_next_enabled else R.drawable.h5_next_disabled)
        }
    }

    fun deliverFileResult(imageUri: Uri?) {
        // Both pending callbacks are answered and cleared, so each receives at most one value.
        if (multiFileCallback != null) {
            if (imageUri != null) {
                multiFileCallback?.onReceiveValue(arrayOf(imageUri))
            } else {
                multiFileCallback?.onReceiveValue(null)
            }
            multiFileCallback = null
        }

        fileCallback?.onReceiveValue(imageUri)
        fileCallback = null
    }

    fun clearRightMenu() {
        if (toolbar == null) {
            return
        }
        toolbar?.rightMenuContainer?.removeAllViews()
    }

    override fun onPhotoPicked(path: String?) {
        // An empty path or a file that does not exist delivers null, so the page's chooser is not
        // left waiting.
        if (android.text.TextUtils.isEmpty(path)) {
            deliverFileResult(null)
        } else {
            val file = File(path)
            if (file.exists()) {
                deliverFileResult(Uri.fromFile(file))
            } else {
                deliverFileResult(null)
            }
        }
    }

    override fun setRightImageIconOrText(resName: String, title: String) {
        // Toolbar changes are posted to the UI thread whichever thread the bridge calls from.
        runOnUiThread {
            clearRightMenu()
            if (android.text.TextUtils.isEmpty(resName)) {
                addRightTextMenu(title)
            } else {
                // getIdentifier returns 0 for an unknown drawable name, so an unknown resName
                // falls back to a text menu showing title.
                val resId = resources.getIdentifier(resName, "drawable", packageName)
                if (resId > 0) {
                    toolbar?.addRightIconMenu(resId, RightMenuClickListener(this))
                } else {
                    addRightTextMenu(title)
                }
            }
        }
    }

    fun addRightTextMenu(text: String) {
        // Empty text adds no menu, so a call with both arguments empty only clears the right side.
        if (android.text.TextUtils.isEmpty(text)) {
            return
        }
        toolbar?.addRightTextMenu(text) { view -> jsBridge?.onClickRightButton() }
    }

    override fun setTitle(title: CharSequence) {
        var title = title
        // Matching is by substring, so "404 Not Found" and any title containing "500" or "Error"
        // are shown as the app name.
        if (!android.text.TextUtils.isEmpty(title) && isErrorTitle(title.toString())) {
            title = resources.getString(R.string.app_name)
        }
        super.setTitle(title)
    }

    override fun loadUrl(url: String) {
        if (sonicClient != null) {
            sonicClient?.loadUrl(url, null)
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * A recharge success is only passed on to the bridge; this class does nothing else with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlipayRechargeSuccessEvent(event: AlipayRechargeSuccessEvent?) {
        jsBridge?.onRechargeSuccess()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: " + event.type)
        // Success makes the bridge check the order; cancel and failure only show a toast.
        if (event.isPaySuccess) {
            Logger3.log("pay success")
            jsBridge?.checkOrder()
        } else if (event.isPayCancel) {
            showToast(ResourceUtils.getString(R.string.pay_cancelled))
        } else {
            showToast(ResourceUtils.getString(R.string.pay_failed))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the user comes back from another screen, such as a payment app, and
        // the bridge is told the page is showing again.
        jsBridge?.onShow()
    }

    private fun isErrorTitle(title: String): Boolean {
        return (title.contains("data:text")
                || title.contains("404")
                || title.contains("System Error")
                || title.contains("500")
                || title.contains("Error")
                || title.contains("找不到网页")
                || title.contains("网页无法打开"))
    }

    override fun onDestroy() {
        // The Sonic session is destroyed before the WebView it is bound to.
        if (sonicSession != null) {
            sonicSession?.destroy()
            sonicSession = null
        }
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Forwards an icon-menu tap to the bridge, the same action as the text menu's lambda.
     */
    class RightMenuClickListener(private val activity: BrowserActivity) : ViewClickListener() {
        override fun onClick(v: View) {
            activity.jsBridge?.onClickRightButton()
        }
    }

    companion object launcher {
        @JvmOverloads
        @JvmStatic
        fun start(context: Context, url: String?, page: Int = 0) {
            var page = page
            // Empty URLs are ignored here, matching the guard in onCreate.
            if (android.text.TextUtils.isEmpty(url)) {
                return
            }
            // The VIP URL always gets page 101 (blue toolbar), whatever page the caller passed.
            if (android.text.TextUtils.equals(url, SystemConfigSp.getInstance().vipH5Url)) {
                page = 101
            }
            Logger3.log("url: %s", url)
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("urlKey", url)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }
}
