/*
 * Opens the web page named in the launch intent and lets that page ask the app to take a photo or
 * record a video. The result goes back as Base64 through a JavaScript bridge registered under the
 * name "client". onCreate reads the URL, prepares a Sonic session when the engine creates one,
 * installs the web view clients and settings, then loads the page either through the session
 * client or directly. pageHost follows each navigation, so a camera request from the page is acted
 * on only while the page's host matches the host of the launch URL. Progress and title callbacks
 * drive the progress bar, the title and the back/forward bar, while load errors swap in a local
 * error page and report the failure.
 */
package com.bramelix.yingsi.ui.activitys.h5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import com.bramelix.yingsi.common.base.BaseImageSelectActivity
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
import com.ixriza.xgq.widget.FixWebView

import java.io.File

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import unnamed.ActivityBindBankCardBinding
import unnamed.AppApi
import unnamed.AppLinkHelper
import unnamed.ImageEncoder
import unnamed.Logger3
import unnamed.SonicRuntimeImpl
import unnamed.SonicSessionClientImpl
import unnamed.onThrottleClick

/**
 * Camera requests arrive through OnClickAgentCallback, and the picked photo or recorded video
 * comes back through the overridden onPhotoPicked and onVideoRecorded.
 */
class BindBankCardBrowserActivity : BaseImageSelectActivity(),
    JsToAndroidCash.OnClickAgentCallback {

    private lateinit var binding: ActivityBindBankCardBinding
    private val callJsBtn: Button get() = binding.callJsBtn
    private val backIcon: ImageView get() = binding.h5BackIcon
    private val nextIcon: ImageView get() = binding.h5NextIcon
    private val optLayout: View get() = binding.h5OptLayout
    private val progressBar: MaterialProgressBar get() = binding.webViewProgress
    private val webView: FixWebView get() = binding.webView

    /**
     * Non-null only when Sonic created a session for url; loadContent and the retry handler fall
     * back to webView.loadUrl when it is null.
     */
    private var sessionClient: SonicSessionClientImpl? = null
    /**
     * Set in setupWebView; photo and video results reach the page only through this object, so
     * nothing is sent while it is null.
     */
    private var jsToAndroidCash: JsToAndroidCash? = null
    private var sonicSession: SonicSession? = null

    /**
     * Launch URL from the intent extra; it is also the reference host for the camera checks in
     * onCameraPhoto and onCameraRecord.
     */
    private var url: String = ""

    // The host of the page shown. The page's calls into the app act only while it is the host of
    // the page the app opened.
    @Volatile
    private var pageHost: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        url = intent.getStringExtra("urlKey") ?: ""

        // Without a URL there is nothing to load, so the activity closes before any Sonic or web
        // view setup.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        // Retry reloads the launch URL rather than the page that failed, through the session
        // client when one exists.
        setErrorViewClickListener {

            if (sessionClient == null) webView.loadUrl(url)
            else {
                sessionClient?.loadUrl(url, null)
            }
            showContent()
        }

        // initSonic must run before setupWebView and loadContent, because loadContent picks its
        // path from sessionClient, and onPageFinished and shouldInterceptRequest consult
        // sonicSession.
        initSonic()

        setupWebView()
        loadContent()

        callJsBtn.setOnClickListener {
            jsToAndroidCash?.cameraPhotoCallBack("xxxxx")
        }

        // Back and forward act only when history allows it; the icons' enabled or disabled look is
        // set in onPageLoadFinished.
        binding.h5BackLayout.onThrottleClick {
            if (webView.canGoBack()) webView.goBack()
        }

        binding.h5NextLayout.onThrottleClick {
            if (webView.canGoForward()) webView.goForward()
        }
    }

    private fun initSonic() {
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // The Sonic engine is created once per process and later activities reuse it, so its
        // runtime keeps the user agent of the web view that first created it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(
                SonicRuntimeImpl(application, webView.settings.userAgentString),
                SonicConfig.Builder().build())
        }
        sessionClient = null
        val sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.setSessionMode(0)
        // createSession may return null, in which case sessionClient stays null and the page loads
        // without Sonic.
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build())
        if (sonicSession != null) {
            sonicSession?.let {
                // The client is bound to the session here and to the web view later, in
                // loadContent.
                sessionClient = SonicSessionClientImpl()
                it.bindClient(sessionClient)
            }
        } else {
            sonicSession?.destroy()
            sonicSession = null
        }
    }

    override fun onDestroy() {
        // The session is released before the web view it serves is destroyed.
        sonicSession?.destroy()
        sonicSession = null
        webView.destroy()
        super.onDestroy()
    }

    override fun createLayoutView(): View {
        binding = ActivityBindBankCardBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Every title change, including those from onReceivedTitle and onProgressChanged, passes
     * through this check; for example, a page titled "Server 500" is shown with the app name
     * instead.
     */
    override fun setTitle(title: CharSequence) {
        var shownTitle = title
        // An empty title skips the check and is passed on unchanged.
        if (!TextUtils.isEmpty(title) && isErrorTitle(title.toString())) {
            shownTitle = resources.getString(com.umeng.R.string.app_name)
        }
        super.setTitle(shownTitle)
    }

    // Titles of error pages are replaced by the app name.
    private fun isErrorTitle(title: String): Boolean {
        return (title.contains("data:text")
                || title.contains("404")
                || title.contains("System Error")
                || title.contains("500")
                || title.contains("Error")
                || title.contains("找不到网页")
                || title.contains("网页无法打开"))
    }

    private fun loadContent() {
        // With Sonic, the session client loads the page once the web view is bound and clientReady
        // is called; without it, the URL is loaded directly.
        if (sessionClient != null) {
            sessionClient?.bindWebView(webView)
            sessionClient?.clientReady()
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Replaces the failed page with a blank local page, shows the error view, whose retry reloads
     * the launch URL, and reports msg under the "HttpError" tag.
     */
    private fun showLoadError(msg: String?) {
        webView.loadData(
            "<html>" + "<head><title> 加载异常，请重试 </title></head>" + "<body style='background-color:#ffffff;'></body>" + "</html>",
            "text/html",
            "UTF-8"
        )
        title = "加载网页错误"
        showError()
        AppApi.reportHttpError("HttpError", msg)
    }


    /**
     * Runs when progress reaches 100. The back/forward bar is hidden when there is no history
     * either way; otherwise each icon shows whether that direction is available.
     */
    fun onPageLoadFinished() {
        Logger3.log("%s%s", "onPageLoadingFinish: ", webView.url)
        if (!webView.canGoBack() && !webView.canGoForward()) {
            optLayout.visibility = View.GONE
        } else {
            optLayout.visibility = View.VISIBLE
            backIcon.setImageResource(if (webView.canGoBack()) R.drawable.h5_back_enabled else R.drawable.h5_back_disabled)
            nextIcon.setImageResource(if (webView.canGoForward()) R.drawable.h5_next_enabled else R.drawable.h5_next_disabled)
        }
    }

    private fun sendPhotoToJs(imagePath: String?) {
        // The whole image is decoded at full size before encoding; BitmapFactory returns null for
        // a file it cannot decode.
        val bitmap = BitmapFactory.decodeFile(imagePath)
        val base64String = ImageEncoder.encodeBitmap(bitmap)
        this.jsToAndroidCash?.cameraPhotoCallBack(base64String)
    }

    private fun setupWebView() {
        val webView = webView
        // Page scripts see this object as window.client; it reports camera requests back to this
        // activity through the callback set next.
        webView.addJavascriptInterface(
            JsToAndroidCash(this.webView).also { jsToAndroidCash = it },
            "client"
        )
        jsToAndroidCash?.setOnClickAgentCallback(this)
        // Seeded from the launch URL so the camera check already passes before the first
        // onPageStarted.
        pageHost = Uri.parse(url).host
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                // Each page start records its own host, so once the web view moves to a page on
                // another host, camera requests stop acting.
                pageHost = Uri.parse(url).host
                super.onPageStarted(webView, url, favicon)
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                if (sonicSession != null) sonicSession?.sessionClient?.pageFinish(url)
            }

            override fun onReceivedError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceError: WebResourceError
            ) {
                // super hands a main-frame error to the older overload below, which shows the error
                // page; a sub-resource error leaves the page as it is.
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                Logger3.log(
                    "%s%s",
                    "onReceivedError: ",
                    webResourceError.description
                )
            }

            override fun shouldInterceptRequest(
                webView: WebView,
                webResourceRequest: WebResourceRequest
            ): WebResourceResponse? {
                // The request-based overload hands off to the URL-based one below, so both paths
                // consult the Sonic session the same way.
                return shouldInterceptRequest(
                    webView,
                    webResourceRequest.url.toString()
                )
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                url: String
            ): Boolean {
                Logger3.log("shouldOverrideUrlLoading: $url")
                // Web links load in this same web view, and the host is recorded first so the
                // camera check follows the new page.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    pageHost = Uri.parse(url).host
                    webView.loadUrl(url)
                    return true
                }

                // Non-web schemes that the helper supports are handed to it instead of being
                // loaded here; anything else gets the default handling.
                if (AppLinkHelper.isSupportedLink(url)) {
                    AppLinkHelper.openLink(
                        this@BindBankCardBrowserActivity,
                        url,
                    )
                    return true
                }

                return super.shouldOverrideUrlLoading(webView, url)
            }

            override fun shouldInterceptRequest(
                webView: WebView,
                url: String
            ): WebResourceResponse? {
                // A null response lets the web view fetch the resource itself, which is always the
                // case without a Sonic session.
                if (sonicSession != null) return sonicSession?.sessionClient?.requestResource(url) as WebResourceResponse?
                return null
            }

            override fun onReceivedError(
                webView: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                Logger3.log("onReceivedError: $description")
                // Each error reaching this overload replaces the page with the local error page
                // and reports the code, description and failing URL in one string.
                showLoadError(
                    "code: $errorCode, error: $description, url: $failingUrl"
                )
            }
        }
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // At 100 the bar hides, the title is taken from the loaded page and the history
                // bar is refreshed; below 100 the bar shows the percentage.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    title = webView.title
                    onPageLoadFinished()
                } else {
                    if (progressBar.visibility != View.VISIBLE) progressBar.visibility =
                        View.VISIBLE
                    progressBar.progress = newProgress
                }
                super.onProgressChanged(webView, newProgress)
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                setTitle(title)
                Logger3.log("onReceivedTitle $title")
            }

            override fun openFileChooser(
                valueCallback: ValueCallback<Uri?>,
                acceptType: String,
                capture: String
            ) {
                // Both file-chooser paths only start the photo picker without cropping; the picked
                // photo reaches the page through the bridge in onPhotoPicked, not through
                // valueCallback.
                pickPhotoWithoutCrop()
            }

            override fun onShowFileChooser(
                webView: WebView,
                valueCallback: ValueCallback<Array<Uri?>?>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                pickPhotoWithoutCrop()
                // Returning false tells the web view that this client has not taken over the
                // chooser request.
                return false
            }
        }
        val webSettings = webView.settings
        // Same settings as BaseRequestWebViewActivity.applyWebSettings, plus DOM storage,
        // database, wide viewport and file access below.
        webSettings.setSavePassword(false)

        webSettings.defaultTextEncodingName = "UTF-8"

        webSettings.javaScriptEnabled = true


        webSettings.allowContentAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)

        webSettings.domStorageEnabled = true

        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.databaseEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.allowFileAccess = true
        // Pages loaded from file URLs may not have their scripts read other file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false)
        // Compatibility mode lets an https page load some http sub-resources, such as images,
        // while blocking others.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    override fun onCameraRecord() {
        // Acts only when the current page host equals the launch URL host, ignoring case; for
        // example, if the activity was launched for host A and the page has moved to host B, the
        // request does nothing.
        if (Uri.parse(url).host.equals(pageHost, true)) recordVideo()
    }

    override fun onCameraPhoto() {
        if (Uri.parse(url).host.equals(pageHost, true)) takePhoto()
    }

    override fun onPhotoPicked(imagePath: String?) {
        // An empty path or a file that does not exist ends here, and nothing is sent back to the
        // page.
        if (TextUtils.isEmpty(imagePath)) return
        if (!File(imagePath).exists()) return

        sendPhotoToJs(imagePath)
    }

    override fun onVideoRecorded(videoPath: String?, videoThumbPath: String?) {
        if (TextUtils.isEmpty(videoPath)) return
        if (!File(videoPath).exists()) return

        // The whole video file is encoded into one Base64 string held in memory before it is
        // passed to the page.
        val videoBase64 = ImageEncoder.encodeFile(videoPath)
        jsToAndroidCash?.cameraRecordCallBack(videoBase64)
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, url: String?) {
            // A null or empty URL starts nothing, which matches the check in onCreate.
            if (TextUtils.isEmpty(url)) {
                return
            }

            Logger3.log("url: %s", url)
            val intent = Intent(context, BindBankCardBrowserActivity::class.java)
            // This key must match the one onCreate reads.
            intent.putExtra("urlKey", url)
            context.startActivity(intent)
        }
    }
}
