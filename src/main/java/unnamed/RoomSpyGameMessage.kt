/*
 * Wraps one RoomMessageEntity as its own type, with data-class equality.
 */
package unnamed

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity

data class RoomSpyGameMessage(
    val message: RoomMessageEntity
)
