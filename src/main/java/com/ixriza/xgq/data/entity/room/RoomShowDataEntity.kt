/*
 * Serializable room display data that combines a required room info, an optional user info and an
 * integer status.
 */
package com.ixriza.xgq.data.entity.room

import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import java.io.Serializable

data class RoomShowDataEntity(
    val roomInfo: RoomInfoEntity,
    val userInfo: UserInfoEntity?,
    val status: Int
):Serializable
