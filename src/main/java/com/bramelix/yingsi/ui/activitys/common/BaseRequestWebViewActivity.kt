/*
 * Shows HTML text fetched from the server in a web view. Subclasses do the fetch in loadPage and
 * get the result back through the ApiCallback methods, which switch the screen to content or
 * error. onCreate applies the web settings, points the error view's retry at reload and starts the
 * first load. reload shows the loading state before each fetch.
 */
package com.bramelix.yingsi.ui.activitys.common

import android.os.Bundle
import android.view.View

import com.bramelix.yingsi.core.bo.TextEntity
import com.tencent.smtt.sdk.WebSettings
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.widget.FixWebView

import unnamed.ActivityWebBinding
import unnamed.ApiCallback

abstract class BaseRequestWebViewActivity : BaseLayoutActivity(), ApiCallback<TextEntity> {

    lateinit var binding: ActivityWebBinding

    private val webView: FixWebView
        get() = binding.webView

    abstract fun loadPage()

    private fun reload() {
        showLoading()
        loadPage()
    }

    private fun applyWebSettings() {
        val webSettings: WebSettings = webView.settings

        webSettings.setSavePassword(false)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
    }

    override fun onError(throwable: Throwable) {
        showError()
    }

    override fun onSuccess(code: Int, message: String, data: TextEntity?) {
        showContent()
        // A null entity or null text passes null as the HTML.
        loadHtml(data?.text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWebSettings()

        setErrorViewClickListener { reload() }
        reload()
    }

    fun loadHtml(html: String?) {
        // A null base URL leaves relative links in the HTML with no page address to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun createLayoutView(): View {
        // binding must be set here before onCreate calls applyWebSettings, because the webView
        // getter reads binding and would throw on an uninitialized lateinit.
        binding = ActivityWebBinding.inflate(layoutInflater)
        return binding.root
    }

}
