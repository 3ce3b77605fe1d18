/*
 * Pairs a user's status info with their numGive count, listed under WishEntity.giveRankList.
 */
package com.ixriza.xgq.data.entity.wish

import com.bramelix.yingsi.core.bo.UserInfoStatusEntity

data class WishGiftGiveUserEntity(
    val numGive: Int,
    val userInfo: UserInfoStatusEntity,
)
