/*
 * Groups three integers, isGrey, expire and duration, into one data class.
 */
package com.ixriza.xgq.data.entity.common

data class OpenScreenConf(val isGrey: Int, val expire: Int, val duration: Int)
