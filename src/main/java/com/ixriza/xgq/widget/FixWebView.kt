package com.ixriza.xgq.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The app's WebView. On Android 5.0/5.1 the WebView is given a context with a plain configuration,
 * since there the appcompat context makes the WebView fail to find its own resources.
 */
class FixWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(fixContext(context), attrs, defStyleAttr) {

    companion object {
        private fun fixContext(context: Context): Context =
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP until Build.VERSION_CODES.M) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }
}
