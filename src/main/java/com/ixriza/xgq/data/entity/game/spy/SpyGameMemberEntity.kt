package com.ixriza.xgq.data.entity.game.spy

import com.bramelix.yingsi.core.bo.UserInfoStatusEntity

/**
 * 玩家成员信息：
 *  uId long 用户ID
 *  seatNum int 座位号
 *  type int 角色类型
 *  isOut int 是否出局
 *  isPk int 是否进入pk
 *  userinfo 用户信息
 */
data class SpyGameMemberEntity(
    val uId: Long,
    val seatNum: Int,
    val type: Int,
    val isOut: Int,
    val isPk: Int,
    val userInfo: UserInfoStatusEntity,
) {

    /**
     * 是否出局了
     */
    fun isOutFlag(): Boolean {
        // Only isOut == 1 means out; any other value, such as 2, counts as still playing.
        return isOut == 1
    }
}
