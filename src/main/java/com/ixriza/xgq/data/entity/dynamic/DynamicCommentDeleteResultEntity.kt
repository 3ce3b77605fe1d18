/*
 * Carries the Long comment ids reported back by a delete result.
 */
package com.ixriza.xgq.data.entity.dynamic

data class DynamicCommentDeleteResultEntity(
    val cmtIdListDelete: List<Long>
)
