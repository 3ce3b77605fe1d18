/*
 * Shows a web page inside a fragment. The URL comes from the fragment arguments and is loaded
 * through a Sonic session when one can be created, or straight into the WebView otherwise.
 * onViewCreated styles the toolbar and then calls initSonic, setupWebView and loadContent in that
 * order, since loading depends on sonicClient and on the WebView clients set up by the first two.
 * A JavaScript bridge object gives pages a way to call back into this fragment, for example to set
 * the right toolbar item, and payment results from EventBus are passed on to it. Pending
 * file-chooser callbacks are held in fields until the image picker reports a path, and
 * onDestroyView tears down the session and the WebView.
 */
package com.bramelix.yingsi.ui.activitys.h5

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.base.BaseImageSelectFragment
import com.bramelix.yingsi.core.events.AlipayRechargeSuccessEvent
import com.bramelix.yingsi.core.events.WeiXinPayEvent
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
import com.ixriza.app.lib.widget.CustomToolbar
import com.ixriza.xgq.widget.FixWebView

import java.io.File

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppApi
import unnamed.AppLinkHelper
import unnamed.FastClickChecker
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.SonicRuntimeImpl
import unnamed.SonicSessionClientImpl
import unnamed.UrlLoader
import unnamed.ViewClickListener
import unnamed.WebPageBinding
import unnamed.onThrottleClick

/**
 * Implements OperateActivityView so the bridge can drive the right toolbar item, and UrlLoader so
 * outside callers load URLs through the same Sonic-or-direct routing.
 */
class BrowserFragment : BaseImageSelectFragment(), H5JsBridge.OperateActivityView, UrlLoader {

    /**
     * Assigned in inflateContentView; getWebView and the other view getters throw if called before
     * that.
     */
    lateinit var binding: WebPageBinding
    private var jsBridge: H5JsBridge? = null

    private var sonicSession: SonicSession? = null
    private var sonicClient: SonicSessionClientImpl? = null

    /**
     * Pending chooser callbacks: the single-Uri one comes from openFileChooser, the array one from
     * onShowFileChooser; each is cleared once a result is delivered.
     */
    private var filePathCallback: ValueCallback<Uri?>? = null
    private var filePathCallbacks: ValueCallback<Array<Uri?>?>? = null

    /**
     * Set from the arguments in onViewCreated; stays empty when the argument is absent.
     */
    private var url: String = ""
    private var pageType = 0

    private var pageFinished = false

    private var toolbar2: CustomToolbar? = null

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun shouldShowBackIcon(): Boolean {
        return true
    }

    override fun inflateContentView(): View {
        binding = WebPageBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Replaces a title that isErrorTitle flags with the app name. For example "404 Not Found"
     * becomes the app name, while an empty title is passed through unchanged.
     */
    override fun setToolbarTitleText(title: CharSequence) {
        var localTitle = title
        if (!TextUtils.isEmpty(title)) {
            if (isErrorTitle(title.toString())) {
                localTitle = resources.getString(R.string.app_name)
            }
        }
        super.setToolbarTitleText(localTitle)
    }

    /**
     * Plain case-sensitive substring checks, so "Server 500" and "Error page" match but "error
     * page" does not; the first matching branch ends the chain.
     */
    private fun isErrorTitle(title: String): Boolean {
        var isErrorTitle = false

        if (title.contains("data:text")) {
            isErrorTitle = true
        } else if (title.contains("404")) {
            isErrorTitle = true
        } else if (title.contains("System Error")) {
            isErrorTitle = true
        } else if (title.contains("500")) {
            isErrorTitle = true
        } else if (title.contains("Error")) {
            isErrorTitle = true
        } else if (title.contains("找不到网页")) {
            isErrorTitle = true
        } else if (title.contains("网页无法打开")) {
            isErrorTitle = true
        }

        return isErrorTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments; a pageType
        // matching neither constant skips both toolbar styles below.
        val bundle = requireArguments()
        this.url = bundle.getString(URL_KEY) ?: ""
        this.pageType = bundle.getInt(PAGE_KEY, 0)

        toolbar2 = getToolbar()

        if (shouldShowBackIcon()) {
            toolbar2?.setNavigationIcon(R.mipmap.ic_back)
        }
        toolbar2?.setNavigationOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View) {
                requireActivity().onBackPressed()
            }
        })

        // The rounded white toolbar background is applied only when the host is
        // BlindDateRoomBrowserActivity.
        if (getHostActivity() is BlindDateRoomBrowserActivity) {
            toolbar2?.setBackgroundResource(R.drawable.top_radius12_white_bg)
        }

        when (pageType) {
            PAGE_TYPE_BROWSER_DEFAULT -> {
                applyDefaultToolbarStyle()
            }

            PAGE_TYPE_BROWSER_LIGHT_STYLE -> {
                applyLightToolbarStyle()
            }
        }

        setErrorClickListener { v: View -> this.onReloadClick(v) }

        // One handler for both views; onNavClick tells them apart by view id.
        val event = { v: View -> onNavClick(v) }
        binding.container.onThrottleClick(event)
        binding.errorContainer.onThrottleClick(event)

        // initSonic must run before loadContent, because loadContent chooses its path by whether
        // sonicClient was set.
        initSonic()
        setupWebView()

        loadContent()
    }

    override fun onStart() {
        super.onStart()
        jsBridge?.onShow()
    }

    private fun initSonic() {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // The engine is created once and then reused; its runtime reads the WebView's user agent,
        // so the binding must already be inflated here.
        if (!SonicEngine.isGetInstanceAllowed()) {
            val configBuilder = SonicConfig.Builder()
            SonicEngine.createInstance(
                SonicRuntimeImpl(
                    getHostActivity(),
                    getWebView().getSettings().getUserAgentString()
                ), configBuilder.build()
            )
        }

        // sonicClient stays null if createSession returns null, and loadContent, onReloadClick and
        // loadUrl then fall back to plain WebView loads.
        sonicClient = null
        val sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.setSessionMode(0)
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build())
        if (null != sonicSession) {
            sonicClient = SonicSessionClientImpl()
            sonicSession?.bindClient(sonicClient)
        } else {
            sonicSession = null
        }
    }

    private fun loadContent() {
        if (null != sonicClient) {
            // With a bound client, loading is handed to the session: binding the WebView and
            // signalling clientReady replaces a direct loadUrl.
            sonicClient?.bindWebView(getWebView())
            sonicClient?.clientReady()
        } else {
            getWebView().loadUrl(url)
        }
    }

    private fun setupWebView() {
        val webView = getWebView()
        jsBridge = H5JsBridge(getHostActivity(), this)
        jsBridge?.setOpenedUrl(url)
        // Pages loaded in this WebView reach the bridge as a JavaScript object named xcjsi.
        webView.addJavascriptInterface(jsBridge, "xcjsi")
        jsBridge?.setmOperateActivityView(this)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                // Keeps the bridge's pageHost in step with the host of each page that starts
                // loading.
                jsBridge?.pageHost = Uri.parse(url).host
                super.onPageStarted(webView, url, favicon)
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                sonicSession?.sessionClient?.pageFinish(url)
            }

            override fun onReceivedError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceError: WebResourceError
            ) {
                // super hands a main-frame error to the older overload below, which shows the error
                // page; a sub-resource error leaves the page as it is.
                super.onReceivedError(webView, webResourceRequest, webResourceError)

                Logger3.log("onReceivedError: " + webResourceError.description)
            }

            override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(webView, errorCode, description, failingUrl)

                Logger3.log("onReceivedError: $description")
                // Loads the blank error page, shows the error state and reports the code,
                // description and failing URL.
                showLoadError("code: $errorCode, error: $description, url: $failingUrl")
            }

            override fun shouldInterceptRequest(
                webView: WebView,
                webResourceRequest: WebResourceRequest
            ): WebResourceResponse? {
                val url = webResourceRequest.url.toString()

                // Forwards to the String overload so both request forms go through the same Sonic
                // lookup.
                return this.shouldInterceptRequest(webView, url)
            }

            override fun shouldInterceptRequest(webView: WebView, url: String): WebResourceResponse? {
                var webResourceResponse: WebResourceResponse? = null

                if (null != sonicSession) {
                    // A null response lets the WebView fetch the resource itself; a non-null one
                    // is served from the session instead.
                    webResourceResponse = sonicSession?.sessionClient?.requestResource(url) as WebResourceResponse?
                }

                return webResourceResponse
            }

            // Returning true means the WebView never navigates on its own. http and https URLs are
            // loaded here directly with webView.loadUrl, app links go to AppLinkHelper, and
            // anything else, such as a tel: URL that is not an app link, does nothing.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                Logger3.log("shouldOverrideUrlLoading: $url")

                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {

                    jsBridge?.pageHost = Uri.parse(url).host
                    webView.loadUrl(url)
                } else if (AppLinkHelper.isAppLink(url)) {
                    AppLinkHelper.open(getHostActivity(), url)
                }

                return true
            }

        })
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // At 100 the bar is hidden, the toolbar takes the page title and the back/forward
                // layout is refreshed; below 100 the bar is shown and advanced.
                if (newProgress == 100) {
                    getWebViewProgress().setVisibility(View.GONE)

                    var title = webView.title
                    setToolbarTitleText(title!!)

                    onPageLoadingFinish()
                } else {
                    if (getWebViewProgress().getVisibility() != View.VISIBLE) {
                        getWebViewProgress().setVisibility(View.VISIBLE)
                    }
                    getWebViewProgress().setProgress(newProgress)
                }
                super.onProgressChanged(webView, newProgress)
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)

                setToolbarTitleText(title)

                Logger3.log("onReceivedTitle $title")

                // Titles starting with data:text are replaced by the app name resource after
                // setToolbarTitleText has run.
                if (!TextUtils.isEmpty(title) && title.startsWith("data:text")) {
                    setToolbarTitleRes(R.string.app_name)
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri?>?>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // Returning true tells the WebView the answer will come through this callback;
                // onPhotoPicked completes it after the picker returns.
                this@BrowserFragment.filePathCallbacks = filePathCallback
                pickPhotoWithoutCrop()

                return true
            }

            override fun openFileChooser(
                valueCallback: ValueCallback<Uri?>,
                acceptType: String,
                capture: String
            ) {
                filePathCallback = valueCallback
                pickPhotoWithoutCrop()
            }
        })

        val webSettings = webView.getSettings()
        // JavaScript and DOM storage are enabled so the page and the bridge work; the wide
        // viewport with overview mode fits the page to the screen width, and zoom is off.
        webSettings.setSavePassword(false)
        webSettings.setDefaultTextEncodingName("UTF-8")
        webSettings.setJavaScriptEnabled(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setSupportZoom(false)
        webSettings.setDomStorageEnabled(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setBlockNetworkImage(false)
        // mixed content: as a browser does (insecure scripts blocked)
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
    }

    /**
     * Loading this fixed page replaces the failed content; the toolbar then shows the error title,
     * the error state is shown, and the error text is reported to the server.
     */
    private fun showLoadError(error: String) {
        getWebView().loadData(
            "<html><head><title> 加载异常，请重试 </title></head>" +
                    "<body style='background-color:#ffffff;'></body></html>",
            "text/html", "UTF-8"
        )

        setToolbarTitleText("加载网页错误")
        showErrorState()

        AppApi.reportHttpError("HttpError", error)
    }

    /**
     * An empty path or a file that no longer exists delivers null, which still completes the
     * pending chooser callback.
     */
    override fun onPhotoPicked(path: String?) {
        if (TextUtils.isEmpty(path)) {
            deliverFileChooserResult(null)
        } else {
            val file = File(path!!)
            if (file.exists()) {
                deliverFileChooserResult(Uri.fromFile(file))
            } else {
                deliverFileChooserResult(null)
            }
        }
    }

    /**
     * The array callback gets a one-element array or null. Both callbacks are cleared afterwards,
     * so a later pick cannot be delivered twice.
     */
    private fun deliverFileChooserResult(imageUri: Uri?) {
        if (filePathCallbacks != null) {
            if (imageUri != null) {
                filePathCallbacks?.onReceiveValue(arrayOf(imageUri))
            } else {
                filePathCallbacks?.onReceiveValue(null)
            }

            filePathCallbacks = null
        }

        filePathCallback?.onReceiveValue(imageUri)
        filePathCallback = null
    }

    /**
     * Reloads the original argument URL by the same route as the first load, then switches the
     * error view back to content.
     */
    fun onReloadClick(v: View) {
        if (null == sonicClient) {
            getWebView().loadUrl(url)
        } else {
            sonicClient?.loadUrl(url, null)
        }

        showContentState()
    }

    /**
     * Bridge calls can arrive on a thread other than the UI thread, so the toolbar change is
     * posted to the UI thread.
     */
    override fun setRightImageIconOrText(resName: String, title: String) {
        requireActivity().runOnUiThread {
            this.applyRightIconOrText(resName, title)
        }
    }

    private fun clearRightMenu() {
        toolbar2?.rightMenuContainer?.removeAllViews()
    }

    /**
     * getIdentifier returns 0 for an unknown drawable name. For example, imgRes "ic_share" with no
     * such drawable falls back to a text item with win, and an empty win adds nothing.
     */
    fun applyRightIconOrText(imgRes: String, win: String) {
        clearRightMenu()

        if (TextUtils.isEmpty(imgRes)) {
            addRightTextItem(win)
        } else {
            val id: Int =
                getResources().getIdentifier(imgRes, "drawable", requireActivity().packageName)
            if (id > 0) {
                toolbar2?.addRightIconMenu(id, RightIconClickListener(this))
            } else {
                addRightTextItem(win)
            }
        }
    }

    private fun addRightTextItem(win: String) {
        if (TextUtils.isEmpty(win)) {
            return
        }

        toolbar2?.addRightTextMenu(win) { v: View -> this.onRightTextClick(v) }
    }

    fun onRightTextClick(v: View) {
        jsBridge?.onClickRightButton()
    }

    private fun getWebView(): FixWebView {
        return binding.webView
    }

    private fun getBackIcon(): ImageView {
        return binding.closeIcon
    }

    private fun getNextIcon(): ImageView {
        return binding.logoImage
    }

    private fun getOptLayout(): View {
        return binding.loadingContainer
    }

    private fun getWebViewProgress(): MaterialProgressBar {
        return binding.progressBar
    }

    /**
     * Throttled by FastClickChecker. The container view steps the WebView back and error_container
     * steps it forward, each only when history allows; other ids are ignored.
     */
    fun onNavClick(view: View) {
        if (FastClickChecker.isFastClick()) {
            return
        }

        val viewId = view.id
        if (viewId == R.id.container) {
            if (getWebView().canGoBack()) {
                getWebView().goBack()
            }
        } else if (viewId == R.id.error_container) {
            if (getWebView().canGoForward()) {
                getWebView().goForward()
            }
        }
    }

    /**
     * Hides the navigation layout when there is no history in either direction. Otherwise it shows
     * the layout and picks black or gray icons to show which direction is available.
     */
    fun onPageLoadingFinish() {
        pageFinished = true
        Logger3.log("onPageLoadingFinish: " + getWebView().getUrl())
        if (!getWebView().canGoBack() && !getWebView().canGoForward()) {
            getOptLayout().setVisibility(View.GONE)
        } else {
            getOptLayout().setVisibility(View.VISIBLE)

            getBackIcon().setImageResource(
                if (getWebView().canGoBack()) R.mipmap.icon_forward_black else R.mipmap.icon_forward_gray
            )
            getNextIcon().setImageResource(
                if (getWebView().canGoForward()) R.mipmap.icon_next_black else R.mipmap.icon_next_gray
            )
        }
    }

    /**
     * A nested class, not an inner one, so it keeps an explicit owner reference to reach the
     * fragment's private jsBridge.
     */
    class RightIconClickListener(private val owner: BrowserFragment) : ViewClickListener() {

        override fun onSingleClick(v: View) {
            owner.jsBridge?.onClickRightButton()
        }

    }

    /**
     * Same routing as onReloadClick, but the current view state is left as it is.
     */
    override fun loadUrl(url: String) {
        if (null == sonicClient) {
            getWebView().loadUrl(url)
        } else {
            sonicClient?.loadUrl(url, null)
        }
    }

    /**
     * Delivered on the main thread; a recharge success is only passed on to the bridge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlipayRechargeSuccessEvent(event: AlipayRechargeSuccessEvent?) {
        jsBridge?.onRechargeSuccess()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: " + event.getType())

        // On success the bridge checks the order; a cancel or a failure only shows a toast.
        if (event.isPaySuccess) {
            Logger3.log("pay success")
            jsBridge?.checkOrder()
        } else if (event.isPayCancel) {
            showToast(ResourceUtils.getString(R.string.str_cancel_payment))
        } else {
            showToast(ResourceUtils.getString(R.string.str_pay_failed))
        }

    }

    /**
     * The session is destroyed before the WebView it was bound to, and both before super tears
     * down the view.
     */
    override fun onDestroyView() {
        if (null != sonicSession) {
            sonicSession?.destroy()
            sonicSession = null
        }

        binding.webView.destroy()
        super.onDestroyView()
    }

    companion object {
        private const val URL_KEY = "urlKey"
        private const val PAGE_KEY = "page"

        /**
         * Values read from PAGE_KEY that select the toolbar style in onViewCreated.
         */
        private const val PAGE_TYPE_BROWSER_DEFAULT = 100
        private const val PAGE_TYPE_BROWSER_LIGHT_STYLE = 101
    }
}
