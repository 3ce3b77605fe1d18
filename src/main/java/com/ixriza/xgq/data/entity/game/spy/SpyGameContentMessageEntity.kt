/*
 * Serializable record of a udrId, round, role and per-seat vote results.
 */
package com.ixriza.xgq.data.entity.game.spy

import java.io.Serializable

/**
 * 投票消息的解析
 *
 * round 投票轮次
 * role 投票角色
 * voteResult：投票解析
 */
data class SpyGameContentMessageEntity(
    val udrId: Long,
    val round: Int,
    val role: Int,
    val voteResult: List<SpyGameContentMessageVoteResultEntity>,
) : Serializable {
    companion object {
        /**
         * Sentinel instance with -1 for every number and no vote results.
         */
        val empty = SpyGameContentMessageEntity(-1L, -1, -1, emptyList())
    }
}
