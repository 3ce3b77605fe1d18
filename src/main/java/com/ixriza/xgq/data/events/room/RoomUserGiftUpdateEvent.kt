/*
 * Wraps a list of room gift entities as an update event.
 */
package com.ixriza.xgq.data.events.room

import com.bramelix.yingsi.core.bo.room.RoomGiftGetEntity

import kotlin.jvm.JvmStatic

data class RoomUserGiftUpdateEvent (val data: List<RoomGiftGetEntity>) {

    companion object {

        @JvmStatic
        fun create(data: List<RoomGiftGetEntity>?): RoomUserGiftUpdateEvent {
            return data?.let { RoomUserGiftUpdateEvent(it) } ?: RoomUserGiftUpdateEvent(
                emptyList()
            )
        }

    }

}
