/*
 * Pairs a user's info with the rmId and isPrivate values.
 */
package com.ixriza.xgq.data.entity.dynamic

import com.bramelix.yingsi.core.bo.UserInfoEntity

data class DynamicFansMasterEntity(
    val userInfo: UserInfoEntity,
    val rmId: Long,
    val isPrivate: Int
)
