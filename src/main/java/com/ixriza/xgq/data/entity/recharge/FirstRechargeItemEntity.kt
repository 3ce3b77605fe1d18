/*
 * Groups one recharge item's price, value, Int payment flags and string fields, plus its nested
 * InitialSet and Json objects.
 */
package com.ixriza.xgq.data.entity.recharge

data class FirstRechargeItemEntity(
    val initialSet: InitialSet,
    val isAliPay: Int,
    val isApple: Int,
    val isWeChat: Int,
    val json: Json,
    val key: String,
    val mark: String,
    val name: String,
    val price: Int,
    val sdpid: Int,
    val style: String,
    val value: Int
)
