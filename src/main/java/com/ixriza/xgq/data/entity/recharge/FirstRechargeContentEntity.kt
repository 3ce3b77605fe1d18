/*
 * Wraps a list of FirstRechargeItemEntity values as one content object.
 */
package com.ixriza.xgq.data.entity.recharge

data class FirstRechargeContentEntity(
    val list: List<FirstRechargeItemEntity>
)
