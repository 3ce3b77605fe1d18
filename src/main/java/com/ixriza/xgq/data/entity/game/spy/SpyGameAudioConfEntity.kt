package com.ixriza.xgq.data.entity.game.spy

/**
 * 游戏音效配置
 */
data class SpyGameAudioConfEntity(
    val audio: SpyGameSoundAffectEntity,
)
