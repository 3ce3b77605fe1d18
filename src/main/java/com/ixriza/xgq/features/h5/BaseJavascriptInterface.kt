/*
 * Links a web page and the app in both directions. The page sends JSON to postMessage, which
 * dispatches by function name to onHandleJsMethod. The app answers by running a named JavaScript
 * function through callJs, which posts the load to the main looper. Messages are handled only
 * while openedHost equals pageHost.
 */
package com.ixriza.xgq.features.h5

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.bramelix.yingsi.core.http.OkHttpUtils
import com.ixriza.xgq.widget.FixWebView
import org.json.JSONException
import org.json.JSONObject
import unnamed.GsonUtil
import unnamed.Logger3

@Keep
abstract class BaseJavascriptInterface {
    private var mWebView: FixWebView? = null

    val handler: Handler = Handler(Looper.getMainLooper())

    // The host of the page the app opened and of the page shown. The page's calls into the app act
    // only while the two are the same.
    var openedHost: String? = null
    @Volatile
    var pageHost: String? = null

    fun addToWebView(webView: FixWebView) {
        this.mWebView = webView
        // The page reaches this object under the global name xcjsi.
        webView.addJavascriptInterface(this, "xcjsi")
    }

    /**
     * 调用javascript方法
     */
    fun callJs(method: String?, param: String? = null) {
        Logger3.log("callJs: %s(%s)", method, param)
        if (method == null || method.isBlank()) {
            return
        }

        runOnUiThread(Runnable {
            // Builds a call such as javascript:cb({...}), or javascript:cb() when param is null.
            // param is inserted verbatim, so it must already be a valid JavaScript expression such
            // as JSON.
            mWebView?.loadUrl("javascript:${method}(${param ?: ""})")
        })
    }

    fun getApiHeaderJs(callbackMethod: String?) {
        if (!TextUtils.isEmpty(callbackMethod)) {
            callJs(callbackMethod, GsonUtil.toJson(OkHttpUtils.getCommonParams()))
        }
    }

    /**
     * bodyJson 整体的参数
     * params: 当前事件对应的参数
     */
    @Throws(JSONException::class)
    open fun onHandleJsMethod(
        bodyJson: JSONObject,
        function: String?,
        params: JSONObject?,
        callback: String?
    ) {
        when (function) {
            /** 获取接口header头 */
            "getApiHeader" -> {
                getApiHeaderJs(callback)
            }
        }
    }

    @JavascriptInterface
    @Keep
    fun postMessage(body: String) {
        // The hosts are compared ignoring case, and a mismatch drops the message without logging.
        if (!openedHost.equals(pageHost, true)) return
        try {
            val bodyJson = JSONObject(body)
            // For a missing key, optString yields an empty string. That matches no function, and
            // getApiHeaderJs then skips the reply.
            val function = bodyJson.optString("function")
            val params = bodyJson.optJSONObject("params")
            val callback = bodyJson.optString("callback")
            onHandleJsMethod(bodyJson, function, params, callback)
            Logger3.log("bodyJson=" + bodyJson)
        } catch (e: Exception) {
            Logger3.printError(e)
        }
    }

    fun runOnUiThread(r: Runnable) {
        handler.post(r)
    }
}
