/*
 * Describes a successful comment by two ids and an optional position.
 */
package com.ixriza.xgq.data.events.dynamic

data class DynamicCommentSuccessEvent(
    val cmtId: Long,
    val ctrId: Long,
    val position: Int = -1
) {
    companion object {
        /**
         * Position defaults to -1 when omitted, the same as the constructor.
         */
        fun create(cmtId: Long, ctrId: Long, position: Int = -1): DynamicCommentSuccessEvent {
            return DynamicCommentSuccessEvent(cmtId, ctrId, position)
        }
    }
}
