/*
 * Holds one snapshot of a spy game's state and member list, and answers questions about a single
 * user against that list. Each per-user query defaults to the logged-in user's uid from UserInfoSp
 * and treats a null list as empty, so it returns false or -1 instead of failing.
 */
package com.ixriza.xgq.data.entity.game.spy

import com.bramelix.yingsi.core.sp.UserInfoSp

/**
 * 谁是卧底游戏，游戏状态信息
 */
data class SpyGameStatusInfoEntity(
    /**
     * 游戏Id
     */
    val udrId: Long,
    /**
     * 胜方 -1未结束 0平局 1民胜方 2卧底胜方
     */
    val result: Int,
    /**
     * 整个游戏总状态 1 结束 0 未结束
     */
    private val isFinish: Int,
    /**
     * 游戏轮次
     */
    val round: Int,
    /**
     * 发言座位
     */
    val seatSpeak: Int,
    /**
     * 游戏状态：0未开始 1描述中 2投票中
     */
    val status: Int,
    /**
     * 是否是PK状态 0不是,1是
     */
    private var isPk: Int,
    /**
     * 游戏成员信息
     */
    var memberList: List<SpyGameMemberEntity>?,
) {


    val memberListNotNull: List<SpyGameMemberEntity>
        get() = memberList.orEmpty()

    /**
     * 根据uId获取用户的座位号
     */
    fun getSeatNum(uId: Long): Int {
        // Returns -1 when the list is null or no member has this uid.
        return memberList?.find { it.uId == uId }?.seatNum ?: -1
    }

    fun isActive(uId: Long = UserInfoSp.getInstance().uid.toLong()): Boolean {
        val list = memberList ?: return false
        if (list.isEmpty()) return false
        // A user counts as active only while seated and not marked out.
        return list.any { it.uId == uId && !it.isOutFlag() }
    }

    fun isFinish(): Int {
        return isFinish
    }

    fun isOut(uId: Long = UserInfoSp.getInstance().uid.toLong()): Boolean {
        return memberList.orEmpty().any { it.uId == uId && it.isOutFlag() }
    }

    fun isPk(): Int {
        return isPk
    }

    /**
     * A bare isPk() call resolves to the Int overload above, because Kotlin prefers the candidate
     * that needs no default arguments.
     */
    fun isPk(uId: Long = UserInfoSp.getInstance().uid.toLong()): Boolean {
        return memberListNotNull.any {
            uId == it.uId && it.isPk == 1
        }
    }

    fun isPlayer(uId: Long = UserInfoSp.getInstance().uid.toLong()): Boolean {
        return memberList.orEmpty().any { it.uId == uId }
    }

    fun setPk(isPk: Int) {
        this.isPk = isPk
    }
}
