/*
 * Wraps a list of Int version values, nested as FirstRechargeItemEntity.json.
 */
package com.ixriza.xgq.data.entity.recharge

data class Json(
    val version: List<Int>
)
