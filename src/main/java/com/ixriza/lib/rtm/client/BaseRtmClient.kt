/*
 * Holds a client's config and the engine event listener fetched at construction; release nulls the
 * listener, which outside code can read but not set.
 */
package com.ixriza.lib.rtm.client

import unnamed.RtmEngine
import unnamed.RtmConfig
import unnamed.RtmEventListener

abstract class BaseRtmClient(configItem: RtmConfig) : IRtmClient {
    private val config = configItem
    var session: RtmEventListener? = RtmEngine.getRtmEventListener()
        private set

    override fun release() {
        session = null
    }

    fun getConfigItem(): RtmConfig = config


}
