/*
 * Wraps a single room message entity in its own data type.
 */
package unnamed

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity

data class RoomJoinedFansTeamMessage(
    val message: RoomMessageEntity
)
