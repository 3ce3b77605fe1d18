/*
 * Wraps the single cmtId returned when a comment is released.
 */
package com.ixriza.xgq.data.entity.dynamic

data class DynamicCommentReleaseResultEntity(
    val cmtId: Long
)
