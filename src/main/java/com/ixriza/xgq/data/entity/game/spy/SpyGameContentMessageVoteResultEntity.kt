package com.ixriza.xgq.data.entity.game.spy

import java.io.Serializable

/**
 * 投票解析
 *
 * seatIndex: 座位标号
 */
data class SpyGameContentMessageVoteResultEntity(
    val seatIndex: Int,
    val list: List<Int>,
) : Serializable
