/*
 * Records a joined or quit state for one room id.
 */
package com.ixriza.xgq.data.events.fans

data class FansJoinStatusEvent(
    val roomId: Long,
    val isJoined: Boolean
) {

    companion object {

        /**
         * Builds the event with isJoined set to true.
         */
        fun joined(roomId: Long): FansJoinStatusEvent {
            return FansJoinStatusEvent(roomId, true)
        }

        /**
         * Builds the event with isJoined set to false.
         */
        fun quit(roomId: Long): FansJoinStatusEvent {
            return FansJoinStatusEvent(roomId, false)
        }

    }
}
