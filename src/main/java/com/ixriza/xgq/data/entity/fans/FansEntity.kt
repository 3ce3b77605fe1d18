/*
 * Pairs a fan's user info with two integer time fields.
 */
package com.ixriza.xgq.data.entity.fans

import com.bramelix.yingsi.core.bo.UserInfoEntity

data class FansEntity(
    val userInfo: UserInfoEntity,
    val firstTime: Int,
    val endTime: Int
)
