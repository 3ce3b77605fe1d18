/*
 * Wraps a room music state code and a room-manager flag, with predicates that decode the code.
 */
package com.ixriza.xgq.data.events.room

import kotlin.jvm.JvmStatic

data class RoomMusicEvent(
    val state: Int,
    val isRoomManager: Boolean
) {
    companion object {

        @JvmStatic
        fun create(state: Int, isRoomManager: Boolean): RoomMusicEvent {
            return RoomMusicEvent(state, isRoomManager)
        }

    }

    /**
     * Codes 0, 1 and 2 mean play, paused and stopped; any other code matches none of the three
     * predicates.
     */
    fun isPaused(): Boolean {
        return state == 1
    }

    fun isPlay(): Boolean {
        return state == 0
    }

    fun isStopped(): Boolean {
        return state == 2
    }

}
