/*
 * Shows an invite web page in a Tencent X5 web view, at an address made from the stored host URL
 * plus a fixed fragment route. onCreate sets up the web view and registers an H5JsBridge under the
 * name "xcjsi". It then either loads the page or shows the error view, depending on network
 * availability, and clicking the error view retries the load. Page script drives the toolbar's
 * right menu through setRightImageIconOrText, and clicking that button calls back into the bridge.
 * In-page navigation records each host on the bridge, and onDestroy tears the web view down.
 */
package com.bramelix.yingsi.ui.activitys.h5

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.bramelix.yingsi.core.sp.InstallSp
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.widget.CustomToolbar
import com.ixriza.xgq.widget.FixWebView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import unnamed.InviteBrowserBinding
import unnamed.Logger3
import unnamed.NetworkUtils
import unnamed.UrlLoader
import unnamed.ViewClickListener

class InviteBrowserActivity : BaseLayoutActivity(), H5JsBridge.OperateActivityView, UrlLoader {

    /**
     * Assigned in createLayoutView; getWebView and getProgressBar read it, so they only work after
     * that has run.
     */
    lateinit var binding: InviteBrowserBinding
    /**
     * Read from the intent extra "b_key_page", defaulting to 0 when absent.
     */
    var pageType: Int = 0
    /**
     * Set in onCreate before initWebView, which passes it to the bridge through setOpenedUrl;
     * loadInviteUrl also loads it.
     */
    var url: String? = null
    var jsBridge: H5JsBridge? = null
    /**
     * Cached by initToolbar; the right-menu helpers dereference it with !!, so they need
     * initToolbar to have run first.
     */
    private var toolbar: CustomToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageType = intent.getIntExtra("b_key_page", 0)
        url = InstallSp.getInstance().hostUrl + "#/invite/INVITE_CODE"
        // initToolbar loads the page, so the web view's JavaScript, bridge and clients come first.
        initWebView()
        initToolbar()
        initNothing()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseWebView()
    }

    private fun initWebView() {
        val webSettings = getWebView().settings
        webSettings.javaScriptEnabled = true               // 支持JavaScript
        webSettings.domStorageEnabled = true               // 支持 LocalStorage
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE  // 不使用缓存, 直接从网络获取内容

        // Page script reaches the bridge as "xcjsi", and the bridge gets this activity as the
        // OperateActivityView that handles its toolbar requests.
        jsBridge = H5JsBridge(this, this).apply {
            setOpenedUrl(url)
            getWebView().addJavascriptInterface(this, "xcjsi")
            setmOperateActivityView(this@InviteBrowserActivity)
        }
        getWebView().webViewClient = InviteWebViewClient()

        getWebView().webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            // Above 90 the bar hides and the activity title becomes the page title; otherwise the
            // bar is shown with the current value, so 45 shows the bar at 45 while 95 hides it.
            override fun onProgressChanged(view: WebView, progress: Int) {
                if (progress > 90) {
                    getProgressBar().visibility = View.GONE
                    val title = view.title
                    setTitle(title)
                } else {
                    if (getProgressBar().visibility != View.VISIBLE) {
                        getProgressBar().visibility = View.VISIBLE
                    }
                    getProgressBar().progress = progress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

    }

    private fun initNothing() {

    }

    private fun getProgressBar(): MaterialProgressBar {
        return binding.webViewProgress
    }

    private fun getWebView(): FixWebView {
        return binding.webView
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through web history while there is any; on the first page it falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getWebView().canGoBack()) {
            getWebView().goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createLayoutView(): View {
        binding = InviteBrowserBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initToolbar() {
        toolbar = getToolbar()
        // With no network the page isn't requested, and the base class error view is shown
        // instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadInviteUrl()
        } else {
            showError()
        }
        // Clicking the error view calls onBackClick, which restores the content view and retries
        // the invite URL.
        setErrorViewClickListener{ onBackClick(this, it) }
    }

    private fun onBackClick(activity: InviteBrowserActivity, view: View) {
        activity.showContent()
        activity.loadInviteUrl()
    }

    fun loadInviteUrl(){
        getWebView().loadUrl(this.url)
    }

    /**
     * Loads any address it is given, whereas loadInviteUrl always loads the stored url.
     */
    override fun loadUrl(url: String) {
        getWebView().loadUrl(url)
    }

    override fun setRightImageIconOrText(resName: String, title: String) {
        // View changes must happen on the UI thread, so the menu rebuild is posted there.
        runOnUiThread { applyRightMenu(this, resName, title) }
    }

    private fun clearRightMenu(){
        if (toolbar == null){
            return
        }
        val rightMenuContainer = toolbar!!.rightMenuContainer ?: return
        rightMenuContainer.removeAllViews()
    }

    /**
     * A null or empty title adds nothing, leaving the right menu empty.
     */
    private fun showRightTextMenu(title: String?){
        if (TextUtils.isEmpty(title)){
            return
        }
        toolbar!!.addRightTextMenu(title){view -> onRightButtonClick(this@InviteBrowserActivity, view) }
    }

    fun releaseWebView() {
        if (getWebView() != null) {
            // The blank page replaces the shown content before the view is detached. Any exception
            // during teardown is only logged.
            getWebView().loadUrl("about:blank")
            try {
                val parentView = getWebView().parent
                if (parentView != null) {
                    (parentView as ViewGroup).removeView(getWebView())
                }
                getWebView().visibility = View.GONE
                getWebView().clearFocus()
                getWebView().clearAnimation()
                getWebView().setDownloadListener(null)
                getWebView().webViewClient = null
                getWebView().webChromeClient = null
                getWebView().stopLoading()
                getWebView().settings.javaScriptEnabled = false
                getWebView().removeAllViews()
                getWebView().removeAllViewsInLayout()
                getWebView().clearHistory()
                getWebView().clearSslPreferences()
                getWebView().destroyDrawingCache()
                getWebView().clearView()
                getWebView().freeMemory()
                getWebView().destroy()

            } catch (throwable: Throwable) {
                Logger3.log("$throwable" + "内置浏览器关闭发生异常")
            }
        }
    }

    /**
     * Listener for the icon button; it fetches the bridge through getJsBridge and asserts it is
     * non-null.
     */
    private class RightButtonClickListener(val activity: InviteBrowserActivity) : ViewClickListener() {
        override fun onClick(v: View) {
            getJsBridge(activity)!!.onClickRightButton()
        }
    }

    private inner class InviteWebViewClient : WebViewClient() {

        /**
         * Every link loads in this same web view. pageHost is updated first, so the bridge sees
         * the host being navigated to.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            jsBridge?.pageHost = Uri.parse(url).host
            view.loadUrl(url)
            return true
        }

        /**
         * Also set here for loads that skip shouldOverrideUrlLoading, such as the first loadUrl.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            jsBridge?.pageHost = Uri.parse(url).host
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        /**
         * Errors are only logged; this does not switch to the error view.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Logger3.log(" errorCode = $errorCode, description = $description, failingUrl = $failingUrl")
        }

    }

    companion object {
        internal fun onRightButtonClick(activity: InviteBrowserActivity, view: View) {
            activity.jsBridge!!.onClickRightButton()
        }

        internal fun getJsBridge(activity: InviteBrowserActivity): H5JsBridge? {
            return activity.jsBridge
        }

        /**
         * Clears the old items first, so repeated calls replace the menu instead of adding to it.
         * An empty resName gives a text button. Otherwise resName is looked up as a drawable in
         * this package, and if getIdentifier returns 0 (not found) it also falls back to the text
         * title. For example ("", "Share") gives a text button.
         */
        fun applyRightMenu(activity: InviteBrowserActivity, resName: String, title: String) {
            activity.clearRightMenu()
            if (TextUtils.isEmpty(resName)) {
                activity.showRightTextMenu(title)
                return
            }
            val identifier = activity.resources.getIdentifier(resName, "drawable", activity.packageName)
            if (identifier > 0) {
                activity.toolbar!!.addRightIconMenu(identifier, InviteBrowserActivity.RightButtonClickListener(activity))
            } else {
                activity.showRightTextMenu(title)
            }
        }
    }

}
