/*
 * Pairs an icon string with its title, listed in InitialSet.rewardList.
 */
package com.ixriza.xgq.data.entity.recharge

data class FirstRechargeItemGiftEntity(
    val icon: String,
    val iconTitle: String
)
