package unnamed

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity

/** A room message of the tip kind, as RoomMessageAdapter registers it; equality follows the wrapped message. */
data class RoomTipMessage(val message: RoomMessageEntity)
