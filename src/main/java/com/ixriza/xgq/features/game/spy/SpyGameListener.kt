/*
 * Declares the callbacks a spy game sends to its listeners, covering setup, start and end, status
 * snapshots, word delivery, timers, speaking, identity check, voting and teardown. Every method
 * has an empty default body, so an implementation overrides only the events it reacts to.
 */
package com.ixriza.xgq.features.game.spy

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity
import unnamed.RoomController

interface SpyGameListener {
    /**
     * Receives the room controller, game id and two flags. SpyGameMicListener keeps only the
     * controller, and the other listeners here don't override it.
     */
    fun init(activity: RoomController, gameId: Long, isByRtm: Boolean, isByApi: Boolean) {}

    /** 游戏结束 */
    fun onGameOver(result: SpyGameResultEntity) {}

    /** 游戏开始 */
    fun onGameStart() {}

    /** 状态变化 */
    fun onStatusChange(statusInfo: SpyGameStatusInfoEntity?, status: Int, isFirst: Boolean) {}

    /** 独家词汇分配 */
    fun onWordAssigned(word: SpyGameWordEntity, isFirstGet: Boolean) {}

    fun onCountdown(time: Int) {}

    /** 开始描述 */
    fun onDescribeStart(content: RoomMessageContentEntity?) {}

    fun onTimeTick(time: Int) {}
    fun onSpeakerChanged(content: RoomMessageContentEntity?) {}
    fun onIdentityCheck(content: RoomMessageContentEntity?) {}
    /**
     * In Kotlin overrides inherit this null default and can't restate it, so callers may omit list
     * on any implementation.
     */
    fun onVoteStart(time: Int, list: List<RoomUserEntity>? = null) {}
    fun onVoteTick(time: Int) {}
    fun onVoteOutResult(content: RoomMessageContentEntity?) {}
    fun onDiscussionEnd() {}
    fun onRevote(content: RoomMessageContentEntity?) {}
    fun onTieVote(content: RoomMessageContentEntity?) {}
    fun onUsersOffline(offlineUIds: Collection<Long>) {}
    fun onResultDialog(gameId: Long) {}
    /**
     * Teardown hook where the sound listener frees its SoundPool and the dialog listener dismisses
     * its result dialog.
     */
    fun release() {}
}
