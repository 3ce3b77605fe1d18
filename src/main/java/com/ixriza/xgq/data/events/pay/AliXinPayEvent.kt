/*
 * Holds one success flag; equality compares that flag alone.
 */
package com.ixriza.xgq.data.events.pay

data class AliXinPayEvent(
    val isSuccess: Boolean
)
