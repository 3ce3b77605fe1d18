/*
 * Serializable holder for the match page image address and the two online-count texts.
 */
package com.bramelix.yingsi.core.bo.room

import android.text.TextUtils

import java.io.Serializable

data class MatchRoomInfoEntity(
    /**
     * 匹配页面图片地址
     */
    var img: String? = null,
    /**
     * 匹配页面在线人数文案2
     */
    var textOne: String? = null,
    /**
     * 匹配页面在线人数文案1
     */
    var textTwo: String? = null
) : Serializable {

    val isShow: Boolean
        get() {
            // False for a null or empty img; the two texts have no effect on the result.
            return !TextUtils.isEmpty(img)
        }
}
