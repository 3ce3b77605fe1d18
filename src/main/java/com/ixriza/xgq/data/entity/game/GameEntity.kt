package com.ixriza.xgq.data.entity.game

data class GameEntity(
    /**
     * type int 游戏类型 1谁是卧底
     */
    val type: Int,
    /**
     * 游戏名称
     */
    val title: String,
    /**
     * 游戏标志
     */
    val logo: String,
    /**
     * 游戏规则
     */
    val ruleUrl: String,
    /**
     * status int 游戏状态标志
     */
    val status: Int,
) {
    /**
     * 是谁是卧底游戏
     */
    fun isSpyGame(): Boolean {
        // Only type 1 is the spy game; every other type returns false.
        return 1 == type
    }
}
