/*
 * Watches whether the current speaker is still online and ends their speech if not. Whenever a
 * speaker becomes known (first status-21 snapshot, describe start or speaker change), it asks
 * RtmLoginManager for that user's peer status. onUsersOffline checks the offline ids against
 * SpyGameManager.currentSpeakerUid during a speaking phase, then logs the drop and calls
 * SpyGameManager.endSpeech(false, uid).
 */
package com.ixriza.xgq.features.game.spy

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.manager.RtmLoginManager
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity
import com.ixriza.xgq.features.debug.DebugUtils
import unnamed.GameState

class SpyGameRtmListener : SpyGameListener {
    override fun onUsersOffline(offlineUIds: Collection<Long>) {
        val manager = SpyGameManager
        val speakerUid = manager.currentSpeakerUid
        // A uid of 0 or less means there is no speaker to end.
        if (speakerUid <= 0L) return
        // Returns only when both checks fail. Status 21 alone passes, and so does any other status
        // whose last event was game_spy_speak.
        if (manager.status != 21 && manager.lastEvent != "game_spy_speak") return
        if (!offlineUIds.contains(manager.currentSpeakerUid)) return // 发言者没有掉线直接返回

        onSpeakerOffline(speakerUid)
    }

    fun onSpeakerOffline(speakerUId: Long) {
        logOfflineSpeaker(speakerUId)
        SpyGameManager.endSpeech(false, speakerUId)
    }

    fun logOfflineSpeaker(speakerUId: Long) {
        val seatText = GameState.seatIndexOf(speakerUId)
        // The seat index is put into the text as seatIndexOf returns it.
        val text = "房主终止${seatText}号掉线用户发言，uId=$speakerUId"
        DebugUtils.log(text)
    }

    override fun onStatusChange(statusInfo: SpyGameStatusInfoEntity?, status: Int, isFirst: Boolean) {
        statusInfo ?: return
        // Only the first snapshot triggers a query. Later speakers are queried from the
        // describe-start and speaker-change events.
        if (!isFirst) {
            return
        }
        if (status == 21) {
            val member = GameState.findMember(statusInfo.seatSpeak)
            // No member at the speaking seat means no query.
            member ?: return
            val target = member.uId
            // The uid is sent as a string because queryPeerStatus takes string ids.
            RtmLoginManager.manager.queryPeerStatus(target.toString())
        }
    }

    override fun onDescribeStart(content: RoomMessageContentEntity?) {
        content ?: return
        val target = content.user.uId
        RtmLoginManager.manager.queryPeerStatus(target.toString())
    }

    override fun onSpeakerChanged(content: RoomMessageContentEntity?) {
        content ?: return
        val target = content.user.uId.toString()
        RtmLoginManager.manager.queryPeerStatus(target)
    }

    override fun onGameOver(result: SpyGameResultEntity) {}
    override fun onWordAssigned(word: SpyGameWordEntity, isFirstGet: Boolean) {}
    override fun onCountdown(time: Int) {}
    override fun onTimeTick(time: Int) {}
    override fun onIdentityCheck(content: RoomMessageContentEntity?) {}
    override fun onVoteStart(time: Int, list: List<RoomUserEntity>?) {}
    override fun onVoteTick(time: Int) {}
    override fun onVoteOutResult(content: RoomMessageContentEntity?) {}
    override fun onRevote(content: RoomMessageContentEntity?) {}
    override fun onTieVote(content: RoomMessageContentEntity?) {}
    override fun onDiscussionEnd() {}
    override fun onResultDialog(gameId: Long) {}
}
