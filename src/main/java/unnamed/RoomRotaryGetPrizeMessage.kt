/*
 * Wraps a room message entity in a value type with data-class equality.
 */
package unnamed

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity

data class RoomRotaryGetPrizeMessage(val message: RoomMessageEntity)
