/*
 * Base for dialogs that host an H5 page. It reads the page URL from arguments and builds a
 * SonicWebViewHelper around a FixWebView supplied by the subclass and a BaseJavascriptInterface,
 * then starts it. MultiStateWebViewClient mirrors page progress onto multiStateView as loading,
 * content or error. Tapping the error view reloads the page, and the helper is released when the
 * view is destroyed.
 */
package com.ixriza.xgq.features.h5

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.widget.FixWebView
import org.json.JSONObject
import unnamed.BaseHttpViewModel
import unnamed.SonicWebViewHelper
import unnamed.onViewClick

abstract class BaseVMH5FragmentDialog<VM : BaseHttpViewModel>(context: Context?) :
    BaseVMFragmentDialog<VM>(context) {
    /**
     * Each page start shows the loading view and each finish shows the content. Both forms of the
     * error callback show the error view. With a null stateView, all of these do nothing.
     */
    open class MultiStateWebViewClient(private val stateView: MultiStateView?) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            stateView?.showContentView()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            stateView?.showLoadingView()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            stateView?.showErrorView()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            stateView?.showErrorView()
        }
    }

    private var h5Url: String = ""
    var jsBridge: SonicWebViewHelper? = null
    var javascriptInterface: BaseJavascriptInterface? = null

    companion object {
        /**
         * Argument key read in initView; a missing value leaves the URL empty.
         */
        const val KEY_H5_URL = "extra_h5_url"
    }

    override fun initView(savedInstanceState: Bundle?) {
        h5Url = arguments?.getString(KEY_H5_URL) ?: ""
        // The URL is read first because createJsBridge passes it to the helper. The bridge is
        // built before super.initView and started only after it returns.
        jsBridge = createJsBridge()
        super.initView(savedInstanceState)
        jsBridge?.start(true)
    }

    override fun initListeners() {
        super.initListeners()

        multiStateView.errorView?.let {
            onViewClick(it) {
                jsBridge?.loadPage()
            }
        }
    }

    fun onJsMessage(
        bodyJson: JSONObject,
        function: String?,
        params: JSONObject?,
        callback: String?
    ) {

    }

    override fun onDestroyView() {
        // Released before the base class runs its own teardown.
        jsBridge?.release()
        super.onDestroyView()
    }

    open fun createJsBridge(): SonicWebViewHelper {
        // Each page message gets the base handling first, such as the getApiHeader reply. It is
        // then passed to onJsMessage, which does nothing in this class.
        val jsInterface = object : BaseJavascriptInterface() {
            override fun onHandleJsMethod(
                bodyJson: JSONObject,
                function: String?,
                params: JSONObject?,
                callback: String?
            ) {
                super.onHandleJsMethod(bodyJson, function, params, callback)
                onJsMessage(bodyJson, function, params, callback)
            }
        }
        // Stored so callers can reach this interface, for example to set its hosts or use callJs.
        this.javascriptInterface = jsInterface

        return SonicWebViewHelper(
            requireContext(),
            createWebView(),
            jsInterface,
            h5Url,
            MultiStateWebViewClient(multiStateView)
        )
    }

    abstract fun createWebView(): FixWebView
}
