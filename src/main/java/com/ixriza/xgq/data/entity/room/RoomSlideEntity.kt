/*
 * Plain wrapper that holds one room info entity; unlike most sibling entities it is neither
 * Parcelable nor Serializable.
 */
package com.ixriza.xgq.data.entity.room

import com.bramelix.yingsi.core.bo.RoomInfoEntity

data class RoomSlideEntity(
    val roomInfo: RoomInfoEntity
)
