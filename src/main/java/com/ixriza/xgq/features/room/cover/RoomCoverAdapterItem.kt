/*
 * A Parcelable row for the room cover list. isEnabled maps the entity's isEnable flag to a
 * Boolean, and one shared instance stands for the "add" row.
 */
package com.ixriza.xgq.features.room.cover

import android.os.Parcelable

import com.ixriza.xgq.data.entity.room.RoomCoverEntity

import kotlinx.parcelize.Parcelize

/**
 * 房间封面列表项，isAdd 为 true 时表示“添加”项
 */
@Parcelize
data class RoomCoverAdapterItem(val isAdd: Boolean = false, val entity: RoomCoverEntity? = null) :
    Parcelable {
    /**
     * The getter ignores the backing field and is false when there is no entity. The setter writes
     * 1 or 0 into the entity.
     */
    var isEnabled: Boolean = false
        get() = entity?.isEnable == 1
        set(isEnabled) {
            field = isEnabled
            if (entity != null) {
                entity.isEnable = if (isEnabled) 1 else 0
            }
        }

    companion object {
        private val ADD_ITEM = RoomCoverAdapterItem(true, null)

        fun getAddItem(): RoomCoverAdapterItem {
            return ADD_ITEM
        }
    }
}
