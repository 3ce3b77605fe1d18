/*
 * A bottom dialog that shows the page at mUrl in an X5 web view. Its height is a percentage of the
 * screen and its button tints come from mShowSetBo. The init block styles the views, creates a
 * Sonic session for the URL, installs the web view clients and starts the load. A session feeds
 * the page through its client when one exists; otherwise a plain loadUrl is used. A load error
 * swaps in an error layout that retries when tapped. The dialog stays registered on EventBus for
 * payment results from construction until dismiss, which also destroys the session and the web
 * view.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.UserConfigAdEntity
import com.bramelix.yingsi.core.events.AlipayRechargeSuccessEvent
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.ui.activitys.h5.H5JsBridge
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
import com.umeng.R
import com.ixriza.xgq.widget.FixWebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppApi
import unnamed.AppLinkHelper
import unnamed.BlindDateBrowserBinding
import unnamed.DialogUtils
import unnamed.EventBusUtils
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.SonicRuntimeImpl
import unnamed.SonicSessionClientImpl
import unnamed.ToastUtils
import unnamed.UrlLoader
import unnamed.ViewClickListener

/**
 * 浏览器
 *
 */
class BlindDateBrowserDialog(
    context: Activity,
    private val mUrl: String,
    private val mShowSetBo: UserConfigAdEntity.ShowSetBo
) :
    BaseBottomDialog(context),
    H5JsBridge.OperateActivityView, UrlLoader {

    /**
     * Kept for the JS bridge, for the activity-alive check on title updates and for opening app
     * links.
     */
    private val mActivity: Activity = context

    /**
     * Set in setupWebView during init, so payment events arriving later can reach the page's
     * bridge.
     */
    private var mJsToAndroid: H5JsBridge? = null

    /**
     * The view getters below read this, and the init block already uses them, so
     * provideContentView must have run by the time init executes.
     */
    private lateinit var binding: BlindDateBrowserBinding

    override fun provideContentView(): View {
        binding = BlindDateBrowserBinding.inflate(layoutInflater)
        return binding.root
    }

    private val mErrorView: View
        get() = binding.errorLayout
    private val mLoadingLayout: View
        get() = binding.loadingLayout

    private val mWebView: FixWebView
        get() = binding.webView

    private val mWebViewContainer: FrameLayout
        get() = binding.webViewContainer
    private val mBtnBackView: ImageView
        get() = binding.btnBack
    private val mBtnCloseView: ImageView
        get() = binding.btnClose

    companion object {
        const val UTF_8 = "UTF-8"
        const val MIME_TYPE_TEXT_HTML = "text/html"
    }

    /**
     * Non-null only when a Sonic session was created; loadHtml chooses its loading path by this.
     */
    private var mSonicSessionClient: SonicSessionClientImpl? = null
    /**
     * Serves intercepted resource requests and receives page-finish notices; destroyed and cleared
     * in dismiss.
     */
    private var sonicSession: SonicSession? = null

    init {
        // 注册
        EventBusUtils.register(this)

        // 开启硬件加速
        window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // The settings hold hex colors without the leading hash, e.g. "FF0000" becomes "#FF0000";
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        mBtnCloseView.setColorFilter(Color.parseColor("#" + mShowSetBo.btnCloseIconColor), PorterDuff.Mode.SRC_IN)

        mBtnBackView.setColorFilter(Color.parseColor("#" + mShowSetBo.btnBackIconColor), PorterDuff.Mode.SRC_IN)

        mBtnCloseView.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        mBtnBackView.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                // The back button is visible only while the web view has history, as set by
                // onPageLoadingFinish.
                mWebView.goBack()
            }
        })

        // Tapping the error layout retries by showing the loader and reloading through the same
        // path as the first load.
        mErrorView.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                mLoadingLayout.visibility = View.VISIBLE
                mErrorView.visibility = View.GONE
                loadHtml()
            }
        })

        mLoadingLayout.visibility = View.VISIBLE
        mErrorView.visibility = View.GONE

        // For example, a 2000 px screen with heightRatio 60 gives 2000 * 60 / 100 = 1200 px for
        // the web view container.
        val screenHeight = ScreenUtils.getScreenHeight() * mShowSetBo.heightRatio / 100
        val layoutParams = mWebViewContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = screenHeight
        mWebViewContainer.layoutParams = layoutParams

        // Order matters: the session must exist before loadHtml checks mSonicSessionClient, and
        // the clients must be installed before any load so the first page's callbacks are caught.
        initSonicEngine(context)

        setupWebView()

        loadHtml()
    }

    private fun showErrorView() {
        mLoadingLayout.visibility = View.GONE
        mErrorView.visibility = View.VISIBLE
    }

    private fun initSonicEngine(context: Context) {
        // init sonic engine if necessary
        if (!SonicEngine.isGetInstanceAllowed()) {
            // The engine is process-wide and is created only when no instance exists yet; its
            // runtime gets the web view's user agent.
            SonicEngine.createInstance(SonicRuntimeImpl(context, mWebView.settings.userAgentString), SonicConfig.Builder().build())
        }

        mSonicSessionClient = null

        // if it's sonic mode , startup sonic session at first time
        val sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.setSessionMode(0)
        // If createSession returns null, mSonicSessionClient stays null and loadHtml falls back to
        // mWebView.loadUrl.
        sonicSession = SonicEngine.getInstance().createSession(mUrl, sessionConfigBuilder.build())
        if (null != sonicSession) {
            mSonicSessionClient = SonicSessionClientImpl()
            sonicSession!!.bindClient(mSonicSessionClient)
        } else {
            if (null != sonicSession) {
                sonicSession!!.destroy()
                sonicSession = null
            }
        }
    }

    private fun isErrorTitle(title: String): Boolean {
        return title.contains("data:text") ||
                title.contains("404") ||
                title.contains("System Error") ||
                title.contains("500") ||
                title.contains("Error") ||
                title.contains("找不到网页") ||
                title.contains("网页无法打开")
    }

    /**
     * In Sonic mode, binding the web view and calling clientReady hands loading to the session
     * instead of calling loadUrl here.
     */
    private fun loadHtml() {

        if (null != mSonicSessionClient) {
            mSonicSessionClient!!.bindWebView(mWebView)
            mSonicSessionClient!!.clientReady()
        } else { // default mode
            mWebView.loadUrl(mUrl)
        }
    }

    /**
     * Replaces the failed page with a blank white document whose title asks for a retry, shows the
     * error layout and reports the failure through AppApi.
     */
    private fun onHtmlLoadError(error: String) {
        Logger3.log("网页加载出错：$error")
        mWebView.loadData("<html><head><title> 加载异常，请重试 </title></head><body style='background-color:#ffffff;'></body></html>", MIME_TYPE_TEXT_HTML, UTF_8)
        setTitle("加载网页错误")
        showErrorView()
        AppApi.reportHttpError("HttpError", error)
    }

    /**
     * Runs when progress reaches 100, so the back button reflects the history after each page.
     */
    private fun onPageLoadingFinish() {
        if (mWebView.canGoBack()) {
            mBtnBackView.visibility = View.VISIBLE
        } else {
            mBtnBackView.visibility = View.GONE
        }
    }

    private fun setupWebView() {
        val webView = mWebView

        //绑定h5
        val jsToAndroid = H5JsBridge(mActivity, this)
        jsToAndroid.setOpenedUrl(mUrl)
        mJsToAndroid = jsToAndroid
        // Page scripts reach the bridge under the global name "xcjsi".
        webView.addJavascriptInterface(jsToAndroid, "xcjsi")
        jsToAndroid.setmOperateActivityView(this)
        jsToAndroid.setDialog(this)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // pageHost follows the host of each page being loaded; shouldOverrideUrlLoading
                // also updates it.
                jsToAndroid.pageHost = Uri.parse(url).host
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (sonicSession != null) {
                    sonicSession!!.sessionClient.pageFinish(url)
                }
            }

            /**
             * 通知主机应用程序时发生的错误
             *
             * @param view
             * @param request
             * @param error
             */
            @RequiresApi(api = Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // super hands a main-frame error to the older overload below, which shows the error
                // page; a sub-resource error leaves the page as it is.
                super.onReceivedError(view, request, error)
                Logger3.log("onReceivedError: ${error.description}")
            }

            /**
             * 在每次请求资源时通知主机应用程序
             *
             * @param view
             * @param request
             * @return
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Delegates to the string overload, so both API paths ask the Sonic session for
                // the resource.
                return shouldInterceptRequest(view, request.url.toString())
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                Logger3.log("shouldOverrideUrlLoading: $url")
                // http and https links load in this same web view and app links go to
                // AppLinkHelper; any other scheme is dropped. Returning true always stops the web
                // view from handling the navigation itself.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    jsToAndroid.pageHost = Uri.parse(url).host
                    view.loadUrl(url)
                } else if (AppLinkHelper.isAppLink(url)) {
                    AppLinkHelper.openAppLink(mActivity, url)
                }
                return true
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                if (sonicSession != null) {
                    // The session client's response is cast to the X5 type; returning null lets
                    // the web view fetch the resource itself.
                    return sonicSession!!.sessionClient.requestResource(url) as WebResourceResponse?
                }
                return null
            }

            /**
             * 通知主机应用程序时发生的错误
             *
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger3.log("onReceivedError: $description")
                // This overload is what switches to the error layout for a failed load.
                onHtmlLoadError("code: $errorCode, error: $description, url: $failingUrl")
            }
        }
        // 与js交互
        webView.webChromeClient = object : WebChromeClient() {
            /**
             * 获取web页面的title标题
             *
             * @param view
             * @param title
             */
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Title updates are skipped once the activity is gone or the dialog is hidden; a
                // title starting with "data:text" is replaced by the app name.
                if (DialogUtils.isActivityAlive(mActivity) && isShowing) {
                    setTitle(title)
                    Logger3.log("onReceivedTitle $title")
                    if (title.startsWith("data:text")) {
                        setTitle(R.string.app_name)
                    }
                }
            }

            /**
             * 获取加载进度
             *
             * @param view
             * @param newProgress
             */
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only full progress hides the loader and refreshes the title and back button;
                // partial progress changes nothing here.
                if (newProgress == 100) {
                    val title = view.title

                    // 尝试获取webview 的标题作为activity 的标题
                    setTitle(title)
                    mLoadingLayout.visibility = View.GONE
                    onPageLoadingFinish()
                }
                super.onProgressChanged(view, newProgress)
            }


            override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {


            }


            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                return true
            }
        }
        // JavaScript, DOM storage, database and app cache are on for page scripts, while zoom is
        // off; wide viewport with overview mode fits the page to the screen width.
        val settings = webView.settings
        settings.savePassword = false
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptEnabled = true // 设置支持JavaScript脚本
        settings.allowContentAccess = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.builtInZoomControls = false // 设置WebView的界面是否可以缩放
        settings.setSupportZoom(false) // 设置WebView是否支持缩放
        settings.domStorageEnabled = true
        settings.useWideViewPort = true // 支持viewport
        settings.loadWithOverviewMode = true // true为缩放至屏
        settings.databaseEnabled = true // 设置JavaScript数据库
        settings.blockNetworkImage = false
        // Compatibility mode lets an https page load some http sub-resources.
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A transparent background lets the dialog's own layout show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun setRightImageIconOrText(resName: String, title: String) {
    }

    /**
     * dialog消失的时候回调这里
     */
    override fun dismiss() {
        // Unregistering first keeps payment events away from a closing dialog. Nothing
        // re-registers or rebuilds the web view afterwards, so a dismissed instance is not reused.
        EventBusUtils.unregister(this)
        sonicSession?.destroy()
        sonicSession = null
        super.dismiss()
        mWebView.destroy()
    }

    override fun loadUrl(url: String) {
        // Loads directly into the web view without going through the Sonic session.
        mWebView.loadUrl(url)
    }

    /**
     * Delivered on the main thread while the dialog is registered, from construction until
     * dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlipayRechargeSuccessEvent(event: AlipayRechargeSuccessEvent?) {
        mJsToAndroid?.onRechargeSuccess()
    }

    /**
     * 微信支付回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: ${event.type}")
        // Only success calls back into the page, through checkOrder; cancel and failure just show
        // a toast.
        if (event.isPaySuccess) {
            // 支付成功
            Logger3.log("pay success")
            mJsToAndroid?.checkOrder()
        } else if (event.isPayCancel) {
            ToastUtils.showAppToast(ResourceUtils.getString(R.string.text_weixin_pay_cancel))
        } else { //支付失败
            ToastUtils.showAppToast(ResourceUtils.getString(R.string.text_weixin_pay_error))
        }
    }

}
