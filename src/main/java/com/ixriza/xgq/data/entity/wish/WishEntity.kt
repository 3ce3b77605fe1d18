/*
 * Holds one wish entry: type, gift id, num and numGet counts, optional gift data and givers.
 */
package com.ixriza.xgq.data.entity.wish

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity

/**
 * gwId defaults to -1 when omitted; num, numGet and giftData stay mutable.
 */
data class WishEntity(
    val gwId: Long = -1,
    val type: Int,//心愿类型
    val gId: Long,
    var num: Int,
    var numGet: Int,
    val isFinish: Int,
    var giftData: GiftItemEntity?,
    val giveRankList: List<WishGiftGiveUserEntity>?,
)
