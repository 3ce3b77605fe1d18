/*
 * Carries four nullable strings (null by default) and an integer status (zero by default), all
 * Java-serializable.
 */
package com.bramelix.yingsi.core.bo

import java.io.Serializable

/**
 * Equality and hashCode compare all five fields.
 */
data class RoomRtmInfoEntity(
    var uIdStr: String? = null,
    var appId : String? = null,
    var channelName: String? = null,
    var channelKey: String? = null,
    var status : Int = 0
) : Serializable
