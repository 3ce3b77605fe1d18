/*
 * Shows a web page in a bottom-anchored, transparent dialog and links that page to native code.
 * initView takes the url from the arguments and starts SonicWebViewHelper with a JsBridge and a
 * WebClient. The client's page callbacks switch stateView between its loading, content and error
 * views, and tapping the error view reloads the same url. Script calls from the page reach
 * JsBridge, which moves to the UI thread to either dismiss the dialog or pass a gift id to the
 * listener.
 */
package com.ixriza.xgq.features.activity.activity_520

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.features.h5.BaseJavascriptInterface
import org.json.JSONObject
import unnamed.Activity520H5Binding
import unnamed.DefaultImpl
import unnamed.SonicWebViewHelper
import unnamed.setClickListener

class Activity520H5Dialog(context: Context? = null) :
    BaseVMFragmentDialog<DefaultImpl>(context) {

    companion object {

        /**
         * The url is stored under "extra_url", the key initView reads back, so renaming only one
         * of them makes initView load the fallback page.
         */
        fun newInstance(context: Context, url: String): Activity520H5Dialog {
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            val instance = Activity520H5Dialog(context)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Set in createContentView; reading it from any method that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: Activity520H5Binding

    /**
     * If nothing assigns this, showGiftBox calls from the page do nothing.
     */
    var listener: GiftBoxListener? = null

    /**
     * Kept as a field so a tap on the error view reloads the page that was first requested.
     */
    private var url = ""

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Falls back to the default card activity page when no url was passed
        url = arguments?.getString("extra_url") ?: "https://appapi.example/apph5/cardActivity"
        SonicWebViewHelper(
            requireContext(), binding.webView,
            JsBridge(), url,
            WebClient()
        ).start()
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        // Bottom gravity and a transparent window background let the page's own layout decide what
        // is visible above the host screen.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.slide522TransparentInOut)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = Activity520H5Binding.inflate(inflater)
        return binding.root
    }

    override fun initListeners() {
        super.initListeners()
        // A retry reloads the stored url, which starts the loading, then content or error cycle
        // again in WebClient.
        binding.stateView.errorView.setClickListener {
            binding.webView.loadUrl(url)
        }
    }

    override fun initArgs() {
        super.initArgs()
        val inflater = LayoutInflater.from(context)
        binding.stateView.errorView = inflater.inflate(R.layout.layout_error_view, binding.stateView, false)
        binding.stateView.loadingView = inflater.inflate(R.layout.layout_loading_view, binding.stateView, false)
        binding.stateView.hideType = View.INVISIBLE
        // The transparent web view background matches the transparent window, so the page's
        // unpainted areas show the host screen.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun getViewModelClass(): Class<DefaultImpl> = DefaultImpl::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Base_Theme_Dialog)
    }

    inner class JsBridge : BaseJavascriptInterface() {

        override fun onHandleJsMethod(
            bodyJson: JSONObject,
            function: String?,
            params: JSONObject?,
            callback: String?
        ) {
            super.onHandleJsMethod(bodyJson, function, params, callback)
            // super runs first for every call; function names other than these two get no further
            // handling here.
            when (function) {
                "hideCardActivity" -> {
                    postHideCardActivity()
                }

                "showGiftBox" -> {
                    postShowGiftBox(params)
                }
            }
        }

        fun postHideCardActivity() {
            // Bridge calls can arrive off the main thread, but dismiss and the listener's work
            // touch views, so both go through runOnUiThread.
            runOnUiThread {
                dismissDialog(this@Activity520H5Dialog)
            }
        }

        fun postShowGiftBox(params: JSONObject?) {
            runOnUiThread {
                dispatchGiftBox(params, this@Activity520H5Dialog)
            }
        }

        private fun dismissDialog(dialog: Activity520H5Dialog) {
            dialog.dismiss()
        }

        private fun dispatchGiftBox(
            params: JSONObject?,
            dialog: Activity520H5Dialog
        ) {
            // Null params give 0; params of {"gid": 12} give 12, while a missing or non-numeric
            // gid makes getLong throw JSONException.
            dialog.listener?.onGiftBoxSelected(params?.getLong("gid") ?: 0L)
        }

    }

    inner class WebClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Runs on every page start, retries included, so the loading view covers the page
            // until onPageFinished.
            binding.stateView.showLoadingView()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.stateView.showContentView()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only a failed main document shows the error view; a failed image or script on a
            // loaded page leaves the content visible.
            if (request?.isForMainFrame == true) {
                binding.stateView.showErrorView()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // This overload carries no request to check, so any error it reports switches to the
            // error view.
            binding.stateView.showErrorView()
        }

    }

    interface GiftBoxListener {
        fun onGiftBoxSelected(gId: Long)
    }

}
