/*
 * Pairs a room id with its room statistics snapshot, which may be null.
 */
package com.ixriza.xgq.data.events.room

import com.bramelix.yingsi.core.bo.room.RoomStatAll

data class RoomStatAllUpdateEvent(val roomId: Long, val roomStatAll: RoomStatAll?)
