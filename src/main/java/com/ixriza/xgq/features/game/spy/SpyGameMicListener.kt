/*
 * Switches the local microphone as the game moves. It turns the mic off at start, at vote start
 * and whenever no speaker is set, on only for the user who is speaking, and on again after the
 * vote-out result and the result dialog. Every switch goes through setMicEnabled, which reaches
 * the RTC engine through the weakly held room controller. init must run first, or activityRef
 * stays null and no call has any effect.
 */
package com.ixriza.xgq.features.game.spy

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity
import com.ixriza.xgq.features.room.manager.RoomManager
import java.lang.ref.WeakReference
import unnamed.GameState
import unnamed.RoomController
import unnamed.roomDialogManager

class SpyGameMicListener : SpyGameListener {
    /**
     * Weak reference so this listener doesn't keep the room controller alive.
     */
    private var activityRef: WeakReference<RoomController>? = null
    val activity: RoomController?
        get() = activityRef?.get()

    override fun init(activity: RoomController, gameId: Long, isByRtm: Boolean, isByApi: Boolean) {
        this.activityRef = WeakReference(activity)
        val isSpecialRoom = RoomManager.getInstance().isSpecialRoom()
        // In a special room the mic goes off at setup, before any game event.
        if (isSpecialRoom) {
            setMicEnabled(false)
        }
    }

    override fun onGameStart() {
        setMicEnabled(false)
    }

    override fun onDescribeStart(content: RoomMessageContentEntity?) {
        onSpeakerChanged(content)
    }

    override fun onGameOver(result: SpyGameResultEntity) {}
    override fun onWordAssigned(word: SpyGameWordEntity, isFirstGet: Boolean) {}
    override fun onUsersOffline(offlineUIds: Collection<Long>) {}

    fun setMicEnabled(enable: Boolean) {
        // Quietly does nothing once the controller has been collected or has no dialog manager or
        // RTC engine.
        val controller = activity?.roomDialogManager ?: return
        val engine = controller.rtcEngine ?: return
        if (enable) {
            engine.enableMic()
        } else {
            engine.disableMic()
        }
    }

    override fun onStatusChange(statusInfo: SpyGameStatusInfoEntity?, status: Int, isFirst: Boolean) {
        statusInfo ?: return

        val table = GameState

        // A missing speaker wins over status and turns the mic off. Otherwise status 21 turns it
        // on only when seatSpeak is the local user's seat. Any other status leaves the mic as it
        // was.
        if (table.isSpeakerMissing()) {
            setMicEnabled(false)
        } else if (status == 21) {
            setMicEnabled(table.isSpeakerSelf(statusInfo.seatSpeak))
        }
    }

    /** 倒计时不处理麦克风开启关闭 */
    override fun onCountdown(time: Int) {}

    /** 倒计时不处理麦克风开启关闭 */
    override fun onTimeTick(time: Int) {}
    override fun onSpeakerChanged(content: RoomMessageContentEntity?) {
        content ?: return
        val uid = content.user.uId
        // The speaker's uid is compared with the logged-in user, so every other client mutes.
        val isSelf = UserInfoSp.getInstance().isSelf(uid.toLong())
        setMicEnabled(isSelf)
    }

    // 身份验证中不处理麦克风开启关闭

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {}
    override fun onVoteStart(time: Int, list: List<RoomUserEntity>?) {
        setMicEnabled(false)
    }

    /** 倒计时不处理麦克风开启关闭 */
    override fun onVoteTick(time: Int) {}
    override fun onVoteOutResult(content: RoomMessageContentEntity?) {
        // Turns the mic on for everyone again, undoing the mute set at vote start.
        setMicEnabled(true)
    }

    override fun onRevote(content: RoomMessageContentEntity?) {}
    override fun onTieVote(content: RoomMessageContentEntity?) {}

    override fun onDiscussionEnd() {}

    override fun onResultDialog(gameId: Long) {
        setMicEnabled(true)
    }
}
