package com.bramelix.yingsi.core.bo

import java.io.Serializable

/**
 * desc   : 房间声网信息
 */
data class RoomChannelInfoEntity(
    var uIdRoom: Long = 0,
    var appId : String? = null,
    var channelName: String? = null,
    var channelKey: String? = null,
    var encryMode: String? = null,
    var encryKey: String? = null,
    var profile: Int = 0,
    var role: Int = 0,
    var height: Int = 0,
    var width: Int = 0,
    var fps: Int = 0,
    var bit: Int = 0,
    var mode:Int = 0,
    var audienceLatencyLevel:Int = 1
) : Serializable
