/*
 * Shows a web page in a WebView, given a URL in the launching Intent, and exposes an H5JsBridge to
 * page scripts under the name "xcjsi". The page's state is reflected in the toolbar title, a
 * progress bar and back/forward buttons. startWithPage builds the Intent. onCreate reads it, stops
 * at once on an empty URL, and sets up the clients and the bridge in initWebView before loading
 * the URL, so the first page already sees the bridge. When the page asks for a file, its callback
 * is held in uploadMessage or uploadMessageArray until the inherited photo picker calls
 * onPhotoPicked, which answers the callback and clears it. Load errors swap in a blank error page
 * and are reported through AppApi, and payment events from EventBus are passed on to the bridge.
 */
package com.bramelix.yingsi.ui.activitys.h5

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.bramelix.yingsi.common.base.BaseImageSelectActivity
import com.bramelix.yingsi.core.events.AlipayRechargeSuccessEvent
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.umeng.R
import com.ixriza.app.lib.widget.CustomToolbar

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppApi
import unnamed.AppLinkHelper
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.UrlLoader
import unnamed.WebPageBinding2
import unnamed.singleClick

/**
 * The bridge calls back into this activity as its OperateActivityView, for
 * setRightImageIconOrText, and as a UrlLoader.
 */
class SimpleBrowserActivity : BaseImageSelectActivity(), H5JsBridge.OperateActivityView, UrlLoader {

    private lateinit var binding: WebPageBinding2
    /**
     * Set once in onCreate from the "urlKey" extra; reloadPage reloads this first URL, not the
     * page the user has navigated to since.
     */
    private var url: String = ""
    /**
     * Read from the "page" extra: 100 and 101 pick a toolbar style, and any other value keeps the
     * default.
     */
    private var pageType: Int = 0
    /**
     * Becomes true the first time a page reaches full progress and is never set back to false in
     * this class.
     */
    private var pageLoaded = false

    private var toolbar: CustomToolbar? = null

    internal var jsBridge: H5JsBridge? = null

    /**
     * Single-Uri callback from openFileChooser; the array form below comes from onShowFileChooser,
     * and each is held only until deliverFileResult answers and clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    /**
     * Case-sensitive substring checks, so "HTTP 500" matches and so would an ordinary title such
     * as "Top 404 Tips"; "error" in lower case does not match "Error".
     */
    private fun isErrorTitle(title: String): Boolean {
        return (title.contains("data:text")
                || title.contains("404")
                || title.contains("System Error")
                || title.contains("500")
                || title.contains("Error")
                || title.contains("找不到网页")
                || title.contains("网页无法打开"))
    }

    /**
     * Used as the error view's click handler: it reloads the initial URL and switches from the
     * error view back to the content view.
     */
    private fun reloadPage(view: View) {
        loadUrl(url)
        showContent()
    }

    fun useEventBus() = true

    /**
     * Called when progress reaches 100; the navigation bar shows only if there is history in
     * either direction. For example, after one link click canGoBack is true and canGoForward is
     * false, so the bar shows with back enabled and next disabled.
     */
    fun onPageLoadFinished() {
        pageLoaded = true
        val webView = binding.webView
        val h5OptLayout = binding.secondFrame
        Logger3.log("onPageLoadingFinish: ${webView.url}")
        if (webView.canGoBack() || webView.canGoForward()) {
            h5OptLayout.visibility = View.VISIBLE
            binding.iconView.setImageResource(
                if (webView.canGoBack())
                    R.drawable.h5_back_enabled
                else
                    R.drawable.h5_back_disabled
            )

            binding.secondIconView.setImageResource(
                if (webView.canGoForward())
                    R.drawable.h5_next_enabled
                else
                    R.drawable.h5_next_disabled
            )
        } else {
            h5OptLayout.visibility = View.GONE
        }
    }

    /**
     * A null or empty path and a path to a missing file both deliver null, so a pending chooser
     * callback is released and not left waiting.
     */
    override fun onPhotoPicked(path: String?) {
        if (path.isNullOrEmpty()) {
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

    private fun loadInitialUrl() {
        binding.webView.loadUrl(url)
    }

    /**
     * Loads into the same WebView without changing the url field, so reloadPage still goes back to
     * the first URL.
     */
    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Whichever callback is pending gets the result: the array form receives a one-element array,
     * or null to signal no selection. Each callback is nulled after use, so it is never invoked
     * twice.
     */
    private fun deliverFileResult(fileResult: Uri?) {
        val array = uploadMessageArray
        if (array != null) {
            if (fileResult != null) {
                array.onReceiveValue(arrayOf(fileResult))
            } else {
                array.onReceiveValue(null)
            }
            uploadMessageArray = null
        }
        val msg = uploadMessage
        if (msg != null) {
            msg.onReceiveValue(fileResult)
            uploadMessage = null
        }
    }


    /**
     * The page is replaced only when the failing URL equals the WebView's current URL, so a failed
     * sub-resource with a different URL leaves the page as it is; the error is reported in every
     * case.
     */
    private fun onLoadError(error: String, errorUrl: String) {
        Logger3.log("error: $error")
        if (TextUtils.equals(errorUrl, binding.webView.url)) {
            binding.webView.loadData("<html><head><title> 加载异常，请重试 </title></head><body style='background-color:#ffffff;'></body></html>"
                , "text/html", "UTF-8")
            setTitle("加载网页错误")
            showError()
        }
        AppApi.reportHttpError("HttpError", error)
    }


    private fun initWebView() {
        val webView = binding.webView
        // The bridge is built and registered under "xcjsi" before any load, so scripts on the
        // first page can reach it by that global name.
        val jsBridge = H5JsBridge(this, this)
        jsBridge.setOpenedUrl(url)
        this.jsBridge = jsBridge
        webView.addJavascriptInterface(jsBridge, "xcjsi")
        jsBridge.setmOperateActivityView(this)
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Keeps jsBridge.pageHost at the host of each page as it starts; Uri.getHost is
                // null for URLs without an authority.
                jsBridge.pageHost = Uri.parse(url).host
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }


            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest,
                                         error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Main-frame failures return here, so only sub-resource failures go on to logging
                // and onLoadError on this path.
                if (request.isForMainFrame) {
                    return
                }
                Logger3.log("onReceivedError: ${error.description}")
                onLoadError("code: ${error.errorCode}, error: ${error.description}, url: ${request.url}", request.url.toString())
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView,request: WebResourceRequest): WebResourceResponse? {
                val url = request.url.toString()
                return shouldInterceptRequest(view, url)
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldInterceptRequest(view: WebView,url: String): WebResourceResponse? {
                return null
            }

            @Suppress("OverridingDeprecatedMember")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                                         failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger3.log("onReceivedError: $description")
                onLoadError("code: $errorCode, error: $description, url: $failingUrl", failingUrl)
            }

            // http and https URLs load in this WebView with pageHost updated first. Any other URL,
            // including an empty one, never navigates the WebView: an app link goes to
            // AppLinkHelper and anything else is dropped, since every branch returns true.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger3.log("shouldOverrideUrlLoading: $url")
                if (!TextUtils.isEmpty(url)) {
                    val startsWithHttp = (url.startsWith("http://") || url.startsWith("https://"))
                    if (startsWithHttp) {
                        jsBridge.pageHost = Uri.parse(url).host
                        view.loadUrl(url)
                        return true
                    }
                }

                if (AppLinkHelper.isAppLink(url)) {
                    AppLinkHelper.openAppLink(this@SimpleBrowserActivity, url)
                }
                return true
            }
        }



        val chromeClient = object: WebChromeClient(){
            // At 100 the bar hides, the title is set (a null title becomes "") and
            // onPageLoadFinished runs; below 100 the bar is made visible and shows the value.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                val progressBar = binding.progressBar
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    var title = view.title
                    if (title == null) {
                        title = ""
                    }
                    setTitle(title)
                    onPageLoadFinished()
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
                // Goes through the setTitle override below, so error-looking titles are already
                // replaced before the data:text check here.
                setTitle(title)

                Logger3.log("onReceivedTitle $title")
                if (!TextUtils.isEmpty(title) && title.startsWith("data:text")) {
                    setTitle(R.string.app_name)
                }
            }

            // Returning true tells the WebView that this app will call filePathCallback.
            // fileChooserParams is ignored, so the photo picker opens whatever the page accepts.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                           fileChooserParams: FileChooserParams): Boolean {
                uploadMessageArray = filePathCallback
                pickPhotoWithoutCrop()
                return true
            }

            override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
                uploadMessage = valueCallback
                pickPhotoWithoutCrop()
            }
        }

        binding.webView.webChromeClient = chromeClient


        // JavaScript is needed by the bridge, and DOM storage and the database support page
        // scripts. Wide viewport with overview mode fits the page to the screen width.
        // Compatibility mode lets https pages load some http sub-resources.
        val browserSetting = webView.settings
        browserSetting.savePassword = false
        browserSetting.defaultTextEncodingName = "UTF-8"
        browserSetting.javaScriptEnabled = true
        browserSetting.allowContentAccess = true
        //普通网页使用缓存
        browserSetting.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        //取消显示控制
        browserSetting.builtInZoomControls = false
        browserSetting.setSupportZoom(false)
        browserSetting.domStorageEnabled = true
        browserSetting.useWideViewPort = true
        browserSetting.loadWithOverviewMode = true
        browserSetting.databaseEnabled = true
        browserSetting.blockNetworkImage = false
        browserSetting.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * An empty title adds nothing, which leaves the right menu empty after clearRightMenu.
     */
    private fun setRightTextMenu(title: String) {
        if (TextUtils.isEmpty(title)) {
            return
        }
        toolbar?.addRightTextMenu(title) { view -> onRightTextMenuClick(view) }
    }

    private fun onRightTextMenuClick(view: View) {
        jsBridge?.onClickRightButton()
    }

    /**
     * Removing every child makes each setRightMenuFromResource call replace the menu rather than
     * add to it.
     */
    private fun clearRightMenu() {
        toolbar?.let {
            val rightMenuContainer = it.rightMenuContainer
            if (rightMenuContainer != null) {
                rightMenuContainer.removeAllViews()
            }
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name in this package, so the code falls
     * back to a text menu. For example, resName "share" with no such drawable and title "Share"
     * gives a "Share" text item, and an empty resName and empty title leave no menu.
     */
    private fun setRightMenuFromResource(resName: String, title: String) {
        clearRightMenu()
        val isEmptyResName = TextUtils.isEmpty(resName)
        if (isEmptyResName) {
            setRightTextMenu(title)
            return
        }
        val resID = resources.getIdentifier(resName, "drawable", packageName)
        if (resID > 0) {
            toolbar?.addRightIconMenu(resID, RightMenuClickListener(this))
        } else {
            setRightTextMenu(title)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlipayRechargeSuccessEvent(event: AlipayRechargeSuccessEvent?) {
        jsBridge?.onRechargeSuccess()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent

        // The keys "urlKey" and "page" must match the ones startWithPage puts in the Intent.
        url = intent.getStringExtra("urlKey").orEmpty()
        pageType = intent.getIntExtra("page", 0)


        if (TextUtils.isEmpty(url)) {
            // Finishing here skips toolbar and WebView setup, so nothing below runs for an empty
            // URL.
            finish()
            return
        }

        when (pageType) {
            100 -> applyDarkToolbarStyle()
            101 -> applyBlueToolbarStyle()
        }


        toolbar = getToolbar()
        setErrorViewClickListener { reloadPage(it) }
        // The bridge and clients must be in place before loadInitialUrl, or the first page would
        // load without them.
        initWebView()
        loadInitialUrl()


        val webView = binding.webView
        // Tapping container goes back and tapping firstFrame goes forward; at either end of the
        // history the tap does nothing.
        singleClick(binding.container) {
            if (webView.canGoBack()) {
                webView.goBack()
            }
        }

        singleClick(binding.firstFrame) {
            if (webView.canGoForward()) {
                webView.goForward()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: ${event.type}")
        if (event.isPaySuccess) {
            Logger3.log("pay success")
            //H5支付成功后 通 知h5页面
            if (jsBridge != null) {
                jsBridge!!.checkOrder()
            }
        } else if (event.isPayCancel) {
            showToast(ResourceUtils.getString(R.string.pay_cancelled))
        } else {
            showToast(ResourceUtils.getString(R.string.pay_failed))
        }
    }

    /**
     * onRestart runs only when the activity returns after being stopped, not on first launch, so
     * the bridge's onShow marks a return to this page.
     */
    override fun onRestart() {
        super.onRestart()
        if (jsBridge != null) {
            jsBridge!!.onShow()
        }
    }

    /**
     * binding is a lateinit set only here; every method that reads binding depends on this having
     * run first.
     */
    override fun createLayoutView(): View {
        binding = WebPageBinding2.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Bridge methods called from page JavaScript run on a WebView background thread, so the
     * toolbar change is posted to the UI thread.
     */
    override fun setRightImageIconOrText(resName: String, title: String) {
        this@SimpleBrowserActivity.runOnUiThread(Runnable { setRightMenuFromResource(resName, title) })
    }


    /**
     * Every title, including those from WebView callbacks, passes through here: non-empty titles
     * that look like errors become the app name, and empty titles pass through unchanged.
     */
    override fun setTitle(title: CharSequence) {
        val newTitle = if (!TextUtils.isEmpty(title) && isErrorTitle(title.toString())) {
                resources.getString(R.string.app_name)
            } else {
                title
            }
        super.setTitle(newTitle)
    }

    companion object {

        /**
         * Opens with page style 0, the default toolbar, unless the URL is the VIP page.
         */
        fun start(context: Context, url: String?) {
            startWithPage(context, url, 0)
        }

        /**
         * A null or empty URL starts nothing, and the caller's page value is ignored for the VIP
         * URL.
         */
        fun startWithPage(context: Context, url: String?, page: Int = 0) {
            if (TextUtils.isEmpty(url)) {
                return
            }

            // the VIP page always opens with page style 101
            val targetPage = if (TextUtils.equals(url, SystemConfigSp.getInstance().vipH5Url)) 101 else page


            Logger3.log("url: %s", url)
            val intent = Intent(context, SimpleBrowserActivity::class.java)
            intent.putExtra("urlKey", url)
            intent.putExtra("page", targetPage)
            context.startActivity(intent)
        }

    }


}
