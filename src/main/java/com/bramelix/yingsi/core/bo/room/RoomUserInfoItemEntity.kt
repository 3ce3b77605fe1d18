/*
 * Serializable shortlist record pairing a user's UserInfoEntity with its record id, selection
 * status and first-selected time; userInfo has no default and must be supplied.
 */
package com.bramelix.yingsi.core.bo.room

import com.bramelix.yingsi.core.bo.UserInfoEntity

import java.io.Serializable

data class RoomUserInfoItemEntity(
        /**
         * 入围记录唯一id
         */
        var rmjrId: Long = 0,
        /**
         * 1-未选中 2-选中
         */
        var status: Int = 0,
        //首次选中时间
        var firstTime: Long = 0,
        var userInfo: UserInfoEntity
) : Serializable
