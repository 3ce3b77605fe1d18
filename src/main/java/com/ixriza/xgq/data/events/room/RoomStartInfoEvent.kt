/*
 * Carries a room start entity, which may be null, as an event payload.
 */
package com.ixriza.xgq.data.events.room

import com.bramelix.yingsi.core.bo.RoomStartEntity

data class RoomStartInfoEvent(val roomStart: RoomStartEntity?)
