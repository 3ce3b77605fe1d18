/*
 * Identifies a deleted comment by its comment id and ctrId.
 */
package com.ixriza.xgq.data.events.dynamic

data class DynamicCommentDeleteEvent(
    val cmtId: Long,
    val ctrId: Long
) {

    companion object {

        /**
         * Factory with the same argument order as the constructor.
         */
        fun create(cmtId: Long, ctrId: Long): DynamicCommentDeleteEvent {
            return DynamicCommentDeleteEvent(cmtId, ctrId)
        }
    }
}
