/*
 * Makes every connection direct, whatever proxy the system configures.
 */
package com.bramelix.yingsi.core.http

import unnamed.Logger3
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** Always connects directly, ignoring any system proxy. */
class NoProxySelector : ProxySelector() {

    /**
     * The failure is only logged; no fallback proxy is offered.
     */
    override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
        Logger3.log("connectFailed: $uri : ioe: ${ioe.message}")
    }

    override fun select(uri: URI): List<Proxy> = listOf(Proxy.NO_PROXY)

}
