/*
 * Drives the spy-game overlay: a top title view and a draggable status view are attached to the
 * room's layouts and then updated by SpyGameListener callbacks. Every update goes through the
 * nullable view fields and does nothing while they are null, so initViews must run before the
 * callbacks show anything. Status, speaker, vote and timer events become content text, timer
 * seconds and an optional bottom action on the status view. Voting and rule lookups go through
 * SpyGameManager.launchRequest, and each is guarded by its own Job so that a tap while a request
 * is active is ignored. Subclasses supply onUserVoted and onVoteResults.
 */
package com.ixriza.xgq.features.game.spy

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.data.entity.game.spy.SpyGameContentMessageVoteResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity
import com.ixriza.xgq.features.game.spy.dialog.SpyGameRuleDialog
import com.ixriza.xgq.features.game.spy.view.SpyGameDragStatusView
import com.ixriza.xgq.features.game.spy.view.SpyGameTopTitleView
import kotlinx.coroutines.Job
import unnamed.GameState
import unnamed.RoomController
import unnamed.context
import unnamed.SpyGameApi
import unnamed.ToastUtils
import unnamed.removeView
import unnamed.setThrottleClick

/**
 * Base for the spy-game overlay views. roomStatus supplies the context and parent layouts, and it
 * is set to null in releaseViews.
 */
abstract class SpyGameViewHolder(private var roomStatus: RoomController?) : SpyGameListener {

    var topTitleView: SpyGameTopTitleView? = null

    var dragStatusView: SpyGameDragStatusView? = null

    /**
     * Lets vote ignore new taps while a submission is still active; a finished or absent job lets
     * the next vote through.
     */
    private var voteJob: Job? = null

    private var ruleJob: Job? = null

    /**
     * Read by the rule icon click, which falls back to fetchRule when this is null or empty.
     */
    private var ruleUrl: String? = ""

    abstract fun onUserVoted(vId: Long)

    abstract fun onVoteResults(results: MutableList<SpyGameContentMessageVoteResultEntity>)

    open fun releaseViews() {
        // With the controller cleared, later initViews calls return after removing views, and
        // getColor yields 0.
        this.roomStatus = null

        topTitleView?.removeView()
        dragStatusView?.removeView()
    }

    fun updateTimer(time: Int) {
        this.dragStatusView?.setTimeS(time)
    }

    fun setWord(word: String?) {
        this.topTitleView?.setTitle(word)
    }

    /**
     * seatIndex is used only for the text; uId decides whether the local user gets the end-speech
     * action.
     */
    fun showSpeaker(seatIndex: Int, uId: Long) {
        this.dragStatusView?.let { statusView ->
            statusView.setContent("${seatIndex}号玩家正在发言")
            val selfId = UserInfoSp.getInstance().uid.toLong()
            if (selfId == uId) {
                // Only the user who is speaking gets the bottom action, and tapping it asks
                // SpyGameManager to end the speech for selfId.
                statusView.setBottom {
                    SpyGameManager.endSpeech(true, selfId) { isOk ->
                        if (isOk && selfId == SpyGameManager.currentSpeakerUid) {
                            // Reached only when the request succeeded and selfId is still
                            // SpyGameManager's current speaker, so a turn that has already moved
                            // on keeps its display; ticks restart from 0 and the action is
                            // removed.
                            statusView.setContent("游戏进行中")
                            SpyGameManager.handler?.startTicks(0)
                            statusView.setTimeS(0)
                            statusView.setBottom(null)
                        }
                    }
                }
            } else {
                // Other users get no bottom action, which also clears one left over from a
                // previous speaker.
                statusView.setBottom(null)
            }
        }
    }

    fun vote(uId: Long) {
        // Checks run in this order and stop at the first failure with a toast: target is self,
        // target is not a player, target is out, local user is out.
        if (UserInfoSp.getInstance().isSelf(uId)) {
            ToastUtils.showAppToast("不能投给自己")
            return
        }
        if (!GameState.isPlayer(uId)) {
            ToastUtils.showAppToast("抱歉，只有玩家可以投票")
            return
        }
        if (GameState.isOut(uId)) {
            ToastUtils.showAppToast("玩家已出局")
            return
        }

        if (GameState.isSelfOut()) {
            ToastUtils.showAppToast("您已出局")
            return
        }
        // Silent return, because a vote request is already in flight.
        if (voteJob?.isActive == true) {
            return
        }
        // On success the toast shows the seat index from GameState, and then the subclass is told
        // through onUserVoted.
        voteJob = SpyGameManager.launchRequest(
            loader = {
                SpyGameApi.submitVote(
                    SpyGameManager.gameId,
                    SpyGameManager.round,
                    uId,
                )
            },
            onSuccess = {
                ToastUtils.showCenteredToast("我投了 ${GameState.getSeatIndex(uId)} 号")
                onUserVoted(uId)
            },
        )
    }

    fun fetchRule() {
        if (ruleJob?.isActive == true) {
            return
        }
        // Loads the game list and picks the first entry with type 1 and status 1; its ruleUrl
        // opens the rule dialog only when it is non-empty and an activity is current.
        ruleJob = SpyGameManager.launchRequest(
            loader = {
                SpyGameApi.getGameList()
            },
            onSuccess = {
                val spy = it.list.firstOrNull { game ->
                    game.type == 1 && game.status == 1
                }
                val ruleUrl = spy?.ruleUrl
                if (!ruleUrl.isNullOrEmpty()) {
                    // With no current activity the dialog is skipped silently.
                    val activity = SpyGameManager.currentActivity() ?: return@launchRequest
                    SpyGameRuleDialog.show(activity, ruleUrl)
                }
            },
        )
    }


    override fun onStatusChange(statusInfo: SpyGameStatusInfoEntity?, lastStatus: Int, isInit: Boolean) {
        super.onStatusChange(statusInfo, lastStatus, isInit)
        // The labelled run lets each guard leave only this block, after super has already run.
        run current@{


            if (statusInfo == null) {
                return@current
            }


            // Non-initial status changes are ignored here. The branch is chosen by lastStatus: for
            // example, lastStatus 21 with seatSpeak 3 shows seat 3's speaker if GameState has a
            // member at that seat.
            if (!isInit) {
                return@current
            }

            when (lastStatus) {
                // word handout
                11 -> {
                    val word = SpyGameManager.myWord
                    // Text is set only when no word is known yet, and spectators get a different
                    // prompt from players.
                    if (word.isNullOrEmpty()) {
                        if (GameState.isSelfSpectator()) {
                            this.dragStatusView?.setContent("获取词汇")
                        } else {
                            this.dragStatusView?.setContent("准备开始")
                        }
                    }
                }
                // speaking turn
                21 -> {
                    val seatSpeak = statusInfo.seatSpeak
                    // Negative seats are skipped, and so is a seat that has no member in
                    // GameState.
                    if (seatSpeak < 0) {
                        return@current
                    }
                    val member = GameState.getMemberBySeat(seatSpeak) ?: return@current
                    showSpeaker(seatSpeak, member.uId)
                }
                // voting
                31 -> {
                    if (GameState.isSelfSpectator()) {
                        this.dragStatusView?.setContent("点击头像投票")
                    } else {
                        this.dragStatusView?.setContent("投票中")
                    }
                }
                // round vote finished
                41 -> {
                    this.dragStatusView?.setContent("第${statusInfo.round}轮投票结束")
                }
                // game over
                51 -> {
                    this.dragStatusView?.setContent("游戏结束")
                }
            }
        }
    }

    override fun onUsersOffline(userId: Collection<Long>) {
        super.onUsersOffline(userId)
    }

    override fun onWordAssigned(word: SpyGameWordEntity, isNew: Boolean) {
        super.onWordAssigned(word, isNew)
        // The word is shown on every assignment, but the ready prompt only for a new one.
        setWord(word.words)
        if (isNew) {
            this.dragStatusView?.setContent("准备开始")
        }
    }

    override fun onSpeakerChanged(content: RoomMessageContentEntity?) {
        super.onSpeakerChanged(content)
        // The seat comes from GameState rather than from the message, and a user whose index is
        // below 0 is ignored.
        val speaker = content ?: return
        val uId = speaker.user.uId
        val seatIndex = GameState.getSeatIndex(uId)
        if (seatIndex < 0) {
            return
        }
        showSpeaker(seatIndex, uId.toLong())
    }

    override fun onGameStart() {
        super.onGameStart()
        updateTimer(0)
        this.dragStatusView?.setBottom(null)
    }

    override fun onCountdown(second: Int) {
        super.onCountdown(second)
        updateTimer(second)
    }

    override fun onDescribeStart(speaker: RoomMessageContentEntity?) {
        super.onDescribeStart(speaker)
        // Shares onSpeakerChanged's path, so a null speaker does nothing.
        onSpeakerChanged(speaker)
    }

    override fun onTimeTick(second: Int) {
        super.onTimeTick(second)
        updateTimer(second)
    }

    fun handleVoteResult(content: RoomMessageContentEntity?) {
        // A null content, gameSpy or voteResult ends quietly; otherwise a mutable copy of the
        // results goes to onVoteResults.
        val outResult = content ?: return
        val vote = outResult.gameSpy ?: return
        val results = vote.voteResult ?: return
        onVoteResults(results.toMutableList())
    }

    override fun onVoteStart(second: Int, voters: List<RoomUserEntity>?) {
        super.onVoteStart(second, voters)
        // Uses the same prompts as status 31 in onStatusChange.
        if (GameState.isSelfSpectator()) {
            this.dragStatusView?.setContent("点击头像投票")
        } else {
            this.dragStatusView?.setContent("投票中")
        }
        updateTimer(second)
        // Clears any end-speech action left from the describing phase.
        this.dragStatusView?.setBottom(null)
    }

    override fun onVoteTick(second: Int) {
        super.onVoteTick(second)
        updateTimer(second)
    }

    override fun onDiscussionEnd() {
        super.onDiscussionEnd()
        this.dragStatusView?.setContent("投票结束")
        updateTimer(0)
    }

    override fun onRevote(content: RoomMessageContentEntity?) {
        super.onRevote(content)
        // Revote, tie and identity-check messages all feed the same vote-result path.
        handleVoteResult(content)
    }

    override fun onTieVote(content: RoomMessageContentEntity?) {
        super.onTieVote(content)
        handleVoteResult(content)
    }

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {
        super.onIdentityCheck(content)
        handleVoteResult(content)
    }

    override fun onVoteOutResult(content: RoomMessageContentEntity?) {
        super.onVoteOutResult(content)
        this.dragStatusView?.setContent("游戏结束")
        // Removing all handler callbacks and messages stops pending ticks before the timer is
        // reset to 0.
        SpyGameManager.handler?.removeCallbacksAndMessages(null)
        updateTimer(0)
    }

    override fun onResultDialog(gameId: Long) {
        super.onResultDialog(gameId)
        this.dragStatusView?.setContent("游戏结束")
        // Same teardown as onVoteOutResult, so whichever of the two arrives ends the display.
        SpyGameManager.handler?.removeCallbacksAndMessages(null)
        updateTimer(0)
    }

    override fun onGameOver(result: SpyGameResultEntity) {
        super.onGameOver(result)
    }

    /**
     * Resolves a colour resource through the controller's context with no theme, and returns 0
     * after releaseViews or when the controller has no context.
     */
    @ColorInt
    fun @receiver:ColorRes Int.getColor(): Int {
        val roomController = roomStatus
        val resources = roomController?.context?.resources ?: return 0
        return ResourcesCompat.getColor(resources, this, null)
    }

    fun initViews() {
        // Old views are removed first, so a second call does not stack duplicates. If the
        // controller or context is missing, the fields still point at the removed views.
        topTitleView?.removeView()
        dragStatusView?.removeView()

        val parent = roomStatus ?: return
        val context = parent.context ?: return

        topTitleView = SpyGameTopTitleView(context)
        dragStatusView = SpyGameDragStatusView(context)

        // The title goes into the top content area and the status view into the room info layout,
        // both taken from the controller's live content binding.
        topTitleView?.addToParent(parent.getLiveContentLayout().binding.clContentTop)
        dragStatusView?.addToParent(parent.getLiveContentLayout().binding.clRoomInfoLayout)

        // Shows the word SpyGameManager already holds, so views created mid-game start with it.
        topTitleView?.setTitle(SpyGameManager.myWord)

        // Throttled click: with no current activity nothing happens; a known ruleUrl opens the
        // dialog directly, otherwise fetchRule loads it.
        topTitleView?.ivRule?.setThrottleClick {
            val ruleUrl = ruleUrl
            val activity = SpyGameManager.currentActivity() ?: return@setThrottleClick
            if (ruleUrl.isNullOrEmpty()) {
                fetchRule()
            } else {
                SpyGameRuleDialog.show(
                    context = activity,
                    url = ruleUrl,
                )
            }
        }
    }
}
