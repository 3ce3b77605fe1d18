/*
 * Wraps exactly one non-null ApplyLiveConditionsEntity under the conditions field.
 */
package com.ixriza.xgq.data.entity.live

data class ApplyLiveConditionsResultEntity(
    val conditions: ApplyLiveConditionsEntity
)
