/*
 * Groups four integer flags as one value with data-class equality and copy.
 */
package com.ixriza.xgq.data.entity.live

data class ApplyLiveConditionsEntity(
    val mobileFinish:Int,
    val nameFinish:Int,
    val headFinish:Int,
    val nicknameFinish:Int
)
