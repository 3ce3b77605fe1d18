package com.ixriza.xgq.data.entity.game.spy

/**
 *  游戏结果统计
 *
 */
data class SpyGameResultEntity(
    /**
     * 游戏结果
     */
    val resultType: Int,
    /**
     * 游戏词语结果
     */
    val words: SpyGameWordEntity,
    /**
     * 自己的队列信息
     */
    val meSelf: SpyGameMemberEntity?,
    /**
     * 平民队列
     */
    val populaceList: List<SpyGameMemberEntity>,
    /**
     * 卧底队列
     */
    val undercoverList: List<SpyGameMemberEntity>,
)
