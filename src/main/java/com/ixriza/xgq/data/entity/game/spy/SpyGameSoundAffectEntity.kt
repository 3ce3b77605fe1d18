package com.ixriza.xgq.data.entity.game.spy

/**
 * 游戏胜利音效、游戏失败音效、发言时音效、投票音效等音效文件
 */
data class SpyGameSoundAffectEntity(
    val gameWin: String,
    val gameLose: String,
    val gameSpeak: String,
    val gameVote: String,
    var gameWinLocal: String = "",
    var gameLoseLocal: String = "",
    var gameSpeakLocal: String = "",
    var gameVoteLocal: String = "",
)
