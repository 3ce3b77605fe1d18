package com.ixriza.xgq.features.debug

import okhttp3.OkHttpClient
import org.jetbrains.annotations.TestOnly
import unnamed.ResourceUtils

@TestOnly
object DebugUtils {
    private var enabled = true
    /**
     * Resolved once, when the object is first accessed, so resources must be available by then.
     */
    private val defaultDimenPx = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dimenDefault)
    private var cachedValue = -1

    // Not available in this build: creating the client always fails
    private val httpClient: OkHttpClient by lazy {
        error("")
    }

    @JvmStatic
    fun log(log: Any?) {
    }
}
