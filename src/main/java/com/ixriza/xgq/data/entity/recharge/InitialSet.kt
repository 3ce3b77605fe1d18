/*
 * Holds two title strings and the list of FirstRechargeItemGiftEntity rewards.
 */
package com.ixriza.xgq.data.entity.recharge

data class InitialSet(
    val childTitle: String,
    val rewardList: List<FirstRechargeItemGiftEntity>,
    val tabTitle: String
)
