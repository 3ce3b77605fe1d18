/*
 * Event pairing an RTM code from the companion constants with its text; errorType defaults to
 * ERROR_LOG, so only errorText is required.
 */
package com.bramelix.yingsi.core.events.room

import kotlin.jvm.JvmField

/**
 * RTM错误事件
 */
data class RoomRtmErrorEvent(
    @JvmField
    val errorType: Int = ERROR_LOG,
    @JvmField
    val errorText: String) {

    /**
     * The codes include a join success, so an errorType value alone does not mean a failure.
     */
    companion object {
        /**
         * 发送Rtm通道channel为空
         */
        const val ERROR_CHANNEL_NULL = 1
        /**
         * 加入Rtm房间失败
         */
        const val ERROR_JOIN_CHANNEL = 2
        /**
         * 通过Rtm发送消息
         */
        const val ERROR_SEND_MESSAGE = 3
        /**
         * 加入Rtm房间成功
         */
        const val ERROR_JOIN_CHANNEL_SUCCESS = 4

        /**
         * 仅供log使用
         */
        const val ERROR_LOG = 5
    }
}
