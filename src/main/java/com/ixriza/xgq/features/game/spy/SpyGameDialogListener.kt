/*
 * Turns game events into on-screen dialogs: each handler gets the current activity from
 * SpyGameManager and opens a message, seat, PK, member, word or result dialog. Only the result
 * dialog is kept in a field, which onStatusChange and onResultDialog share, so it opens at most
 * once until release dismisses it and clears the field. After the describe-start message is
 * created, the handler calls SpyGameManager.onDescribeShown. The vote-out message gets a callback
 * that calls SpyGameManager.onResultDismissed.
 */
package com.ixriza.xgq.features.game.spy

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity
import com.ixriza.xgq.features.game.spy.dialog.SpyGameResultDialog
import unnamed.ChineseNumberFormatter
import unnamed.DialogUtils
import unnamed.GameState
import unnamed.MessageDialogFragment2
import unnamed.SpyGameMemberDialog
import unnamed.SpyGamePkFragment
import unnamed.SpyGameSeatFragment
import unnamed.WordDialogFragment

/**
 * Shows game dialogs. Every handler returns without showing anything when
 * SpyGameManager.currentActivity() yields null.
 */
class SpyGameDialogListener : SpyGameListener {
    /**
     * The open result dialog, or null. Non-null blocks a second one from either onStatusChange or
     * onResultDialog, and only release sets it back to null.
     */
    var resultDialog: SpyGameResultDialog? = null
    override fun release() {
        super.release()
        // Dismiss before dropping the reference, because once the field is null nothing here can
        // close that dialog.
        DialogUtils.dismiss(resultDialog)
        resultDialog = null
    }

    override fun onStatusChange(statusInfo: SpyGameStatusInfoEntity?, status: Int, isFirst: Boolean) {
        statusInfo ?: return
        // Only status 51 opens the result dialog, and statusInfo.udrId is passed as its id.
        if (status == 51) {
            val activity = SpyGameManager.currentActivity() ?: return
            // 已经显示出来了就不处理
            if (resultDialog == null) {
                resultDialog = SpyGameResultDialog.show(activity, statusInfo.udrId)
            }
        }
    }

    override fun onDescribeStart(content: RoomMessageContentEntity?) {
        content ?: return
        val seatIndex = GameState.seatIndexOf(content.user.uId)
        // A negative seat index is treated as not seated, so no message is shown.
        if (seatIndex < 0) return
        val gameSpy = content.gameSpy ?: return
        val turnNumber = gameSpy.round

        val manager = SpyGameManager
        val activity = manager.currentActivity() ?: return

        MessageDialogFragment2.Factory.create(
            activity,
            "${seatIndex}号玩家开始描述",
            "第${ChineseNumberFormatter.format(turnNumber)}轮描述开始"
        )
        // This runs only after the dialog was created, so any early return above skips it.
        manager.onDescribeShown()
    }

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {
        content ?: return

        val activity = SpyGameManager.currentActivity() ?: return

        SpyGameSeatFragment.Companion.show(
            activity,
            content.user.uId.toLong() // 显示触发身份验证的用户
        )
    }

    override fun onResultDialog(gameId: Long) {
        val activity = SpyGameManager.currentActivity() ?: return
        // 已经显示出来了就不处理
        if (resultDialog == null) {
            resultDialog = SpyGameResultDialog.show(activity, gameId)
        }
    }

    override fun onVoteOutResult(content: RoomMessageContentEntity?) {
        val activity = SpyGameManager.currentActivity() ?: return

        // Unlike most handlers, null content is allowed here: the fixed fallback text is shown
        // instead of content.text.
        MessageDialogFragment2.Factory.create(
            activity,
            "谁是卧底",
            content?.text ?: "游戏结束",
            3000L,
            { SpyGameManager.onResultDismissed() }
        )
    }

    override fun onTieVote(content: RoomMessageContentEntity?) {
        content ?: return
        val members = content.users?.map { it.uId.toLong() } ?: return
        // A missing users list or fewer than two users shows nothing, because a tie needs at least
        // two.
        if (members.size < 2) return

        val activity = SpyGameManager.currentActivity() ?: return
        // Exactly two tied users get the PK screen and three or more get the member dialog, e.g.
        // [7, 9] → PK and [7, 9, 12] → member dialog.
        if (members.size == 2) {
            SpyGamePkFragment.Companion.show(activity, members.toLongArray())
        } else {
            SpyGameMemberDialog.show(activity, members.toLongArray())
        }
    }

    override fun onWordAssigned(word: SpyGameWordEntity, isFirstGet: Boolean) {
        // Only the first delivery of a word opens the dialog, so repeated word events don't reopen
        // it.
        if (!isFirstGet) return
        val activity = SpyGameManager.currentActivity() ?: return
        WordDialogFragment.show(activity, word.words)
    }

    override fun onRevote(content: RoomMessageContentEntity?) {
        val activity = SpyGameManager.currentActivity() ?: return
        MessageDialogFragment2.Factory.create(
            activity,
            "再次平票",
            "无人出局"
        )
    }
}
