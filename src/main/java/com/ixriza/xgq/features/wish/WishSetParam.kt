/*
 * Request body setting up to three wish gifts, each id paired with a count.
 */
package com.ixriza.xgq.features.wish

import androidx.annotation.Keep

@Keep
data class WishSetParam(
    val uId: Long,
    val gIdOne: Long = 0L,
    val gIdOneNum: Int = 0,
    val gIdTwo: Long = 0L,
    val gIdTwoNum: Int = 0,
    val gIdThree: Long = 0L,
    val gIdThreeNum: Int = 0
)
