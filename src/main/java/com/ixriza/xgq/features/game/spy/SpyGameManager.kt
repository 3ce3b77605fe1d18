/*
 * Runs one round-based spy-word game inside a room as a singleton, from start-up through message
 * handling to teardown. start() checks the game id and room, then builds a main-thread coroutine
 * scope and a SpyGameHandler, adds the first listeners, and fires the time-config, status and
 * sound-config requests before it registers with EventBus. Each status response updates the shared
 * gameId, round, status and speaker fields, creates the view holder on the first load, and then
 * schedules the next poll through the handler or stops polling. Incoming room messages are
 * filtered by game id and round, matched to one event type, sent to every listener, and usually
 * forwarded to the RoomController. All requests go through launchRequest, so nothing is sent
 * before start() or after destroy() has cancelled the scope.
 */
package com.ixriza.xgq.features.game.spy

import org.greenrobot.eventbus.EventBus
import androidx.collection.ArraySet
import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.os.Environment
import androidx.annotation.MainThread
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.events.room.RoomRtmErrorEvent
import com.bramelix.yingsi.core.http.OkHttpUtils
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.helpers.FileDownloadHelper
import com.bramelix.yingsi.ui.activitys.room.widget.MultiVideoLayout
import com.bramelix.yingsi.ui.activitys.room.widget.SoundRoomLayout
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.game.spy.SpyGameAudioConfEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameContentMessageEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameSoundAffectEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameTimeConfigEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity
import com.ixriza.xgq.data.events.rtm.RtmPeersOnlineStatusEvent
import com.ixriza.xgq.features.debug.DebugUtils
import com.ixriza.xgq.features.room.manager.RoomManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.lang.ref.WeakReference
import unnamed.ConfirmDialog
import unnamed.CoroutineDispatchers
import unnamed.FileUtils
import unnamed.GameState
import unnamed.OnCompleteCallback
import unnamed.HttpErrorCallback
import unnamed.OnSuccessHttpCallback
import unnamed.OnSuccessCallback
import unnamed.RoomController
import unnamed.context
import unnamed.roomDialogManager
import unnamed.roomInfo
import unnamed.roomPlayer
import unnamed.RoomGameEventFilter
import unnamed.RoomSpyGameMessage
import unnamed.RoomUserMapper
import unnamed.SpyGameApi
import unnamed.StartListener
import unnamed.ToastUtils
import unnamed.ContextUtils
import unnamed.Logger
import unnamed.isSuccess

/**
 * 谁是卧底游戏管理器（单例）
 *
 * 核心协调类，负责游戏生命周期管理、消息路由、状态同步、监听器分发。
 * 通过 [start] 初始化游戏上下文，收到消息后通过 [onMessageReceived] 路由处理，
 * 内部解析事件类型并通知所有注册的 [SpyGameListener]。
 */
object SpyGameManager {
    /**
     * Created in start() and nulled in destroy(); every call on it is null-safe, so polling, tick
     * and post calls do nothing between games.
     */
    var handler: SpyGameHandler? = null
    /**
     * Latest status response; updateGameStatusInfo copies its memberList into a later response
     * whose list is empty.
     */
    var statusInfo: SpyGameStatusInfoEntity? = null
    /**
     * Only raised through updateRound, except for the resets to -1 in destroy() and on a null
     * status.
     */
    var round: Int = 0
    var timeConfig: SpyGameTimeConfigEntity? = null
    var status: Int = 0
    var soundAffect: SpyGameSoundAffectEntity? = null
    /**
     * Written by start() and destroy() and read by message and EventBus handlers, which return
     * early while it is false.
     */
    @Volatile
    var active: Boolean = false; private set
    /**
     * Re-entry guard: listeners released inside destroy() cannot start a second teardown.
     */
    var destroying: Boolean = false
    var viewHolder: SpyGameViewHolder? = null
    /**
     * Cached word; loadMyWord sends no request while it is non-empty, and destroy() clears it so
     * the next game fetches its own word.
     */
    var myWord: String? = null
    var roomRef: WeakReference<RoomController>? = null // 弱引用 避免引起内存泄漏
    /**
     * MainScope from start(), cancelled in destroy(); launchRequest returns null while it is null.
     */
    var scope: CoroutineScope? = null

    /**
     * Each job below is kept only to skip a duplicate request while the previous one is still
     * active.
     */
    var wordJob: Job? = null
    var statusJob: Job? = null
    var timeConfigJob: Job? = null
    var speakJob: Job? = null
    var soundJob: Job? = null

    /**
     * An ArraySet, so adding an equal listener again has no effect, and index order follows the
     * set's internal layout rather than the order of addition.
     */
    val listeners: ArraySet<SpyGameListener> = ArraySet<SpyGameListener>(8)

    /**
     * -1 or any value below 1 means no game; the fetch and word methods return early in that case,
     * and each status response overwrites it with udrId.
     */
    @Volatile
    var gameId: Long = -1
    /**
     * True at start and after new-round, result-out and tie messages. While true, a status request
     * bypasses the debounce and asks for the member list. A successful load sent while it was true
     * sets it back to false.
     */
    private var canFetch = true

    /** 当前正在发言的玩家 uid，-1 表示空闲 */
    var currentSpeakerUid: Long = -1
        private set

    var lastEvent: String = ""
    /** -1 表示无游戏状态 */
    var roomMode: Int = -1
        private set

    /**
     * Null after destroy() or once the controller has been garbage-collected.
     */
    fun roomController(): RoomController? = roomRef?.get()

    /**
     * 显示词汇加载失败的确认弹窗
     *
     * @param isFirstGet 是否为游戏开始时的首次获取
     * @param e 请求异常
     */
    private fun showWordError(isFirstGet: Boolean, e: HttpRequestException) {
        // Shows nothing if the controller is gone; the retry button calls loadMyWord again with
        // the same flag, so failures can be retried without limit.
        val controller = roomController() ?: return
        val activity = controller.context as Activity? ?: return
        val showConfirm = ConfirmDialog.showConfirm(activity, "获取词汇失败，请重试") {
            loadMyWord(isFirstGet)
            true
        }

        showConfirm.setPositiveButton("重试")
        showConfirm.setNegativeButton("取消")
    }

    /**
     * 词汇获取成功后的处理：缓存词汇并通知监听器
     *
     * @param isFirstGet 是否为首次获取
     * @param word 词汇实体
     */
    private fun onWordReceived(isFirstGet: Boolean, word: SpyGameWordEntity) {
        // Caching the word makes later loadMyWord calls no-ops until destroy() clears it.
        myWord = word.words
        forEachListener { it.onWordAssigned(word, isFirstGet) }
    }

    /**
     * 音效配置加载成功后的处理：缓存音效数据并注册音效监听器
     *
     * @param audio 音频配置实体
     */
    private fun onSoundAffectLoaded(audio: SpyGameAudioConfEntity) {
        soundAffect = audio.audio
        // A new listener instance is added on each load, so whether duplicates build up depends on
        // the listener's equality.
        addListener(SpyGameSoundListener(audio.audio))
    }

    /**
     * 游戏状态获取失败后的重试处理
     *
     * @param force 是否强制刷新
     * @param needMemberList 是否需要成员列表
     * @param isByRtm 是否由 RTM 消息触发
     * @param isByApi 是否由 API 重试触发
     * @param e 请求异常
     */
    private fun onStatusFailed(
        force: Boolean, needMemberList: Boolean, isByRtm: Boolean, isByApi: Boolean,
        e: HttpRequestException
    ) {
        // The exception is ignored, and the sync is rescheduled with the value 6 and the original
        // flags, so the retry repeats the same kind of request.
        handler?.scheduleSync(6, force, needMemberList, isByRtm, isByApi)
    }

    /**
     * 获取游戏状态信息（通过 HTTP API 主动拉取）
     *
     * <p>
     * 流程：
     * 1. 检查防抖：强制模式下会先取消上一次未完成的请求
     * 2. 发起异步请求：调用 API 获取状态信息
     * 3. 根据游戏状态调度下一个同步间隔（已结束则取消同步）
     * 4. 尝试加载我的词汇
     *
     * @param force 是否强制刷新（跳过防抖检查）
     * @param needMemberList 是否需要成员列表数据
     * @param isByRtm 是否由 RTM 推送消息触发
     * @param isByApi 是否由 API 重试触发
     */
    fun fetchStatusInfo(
        force: Boolean = false,
        needMemberList: Boolean = false,
        isByRtm: Boolean = false,
        isByApi: Boolean = false
    ) {
        /* 游戏 ID 无效直接返回 */
        if (gameId < 1) return

        /* 防抖：非强制模式下，如果上一次请求仍在进行中则忽略本次 */
        if (!force && !canFetch) {
            // The debounce applies only when the call is not forced and canFetch is false. Forced
            // calls, and calls made while canFetch is true, cancel the job in flight and start
            // over. Example: after a new-round message, even a plain fetchStatusInfo() replaces
            // the running request.
            val currentJob: Job? = statusJob
            if (currentJob != null && currentJob.isActive) return
        } else {
            /* 新请求或强制模式：取消旧请求，发起新请求 */
            statusJob?.cancel()
        }
        // This is a snapshot from before launch, so only a request sent while canFetch was true
        // can reset it later. The loader itself reads canFetch live when it runs.
        val wasCanFetch: Boolean = canFetch

        /* 主动拉取：异步获取当前游戏状态信息 */
        val job: Job? = launchRequest(
            loader = {
                return@launchRequest SpyGameApi.getStatusInfo(
                    gameId,
                    needMemberList || canFetch
                )
            },
            onFail = { e: HttpRequestException ->
                onStatusFailed(
                    force,
                    needMemberList,
                    isByRtm,
                    isByApi,
                    e
                )
            },
            onSuccess = { statusInfo: SpyGameStatusInfoEntity ->
                onStatusLoaded(
                    isByRtm,
                    isByApi,
                    wasCanFetch,
                    statusInfo
                )
            }
        )

        // Stays null when no scope exists, which lets a later non-forced call through.
        statusJob = job
    }

    /**
     * 游戏状态获取成功后的处理
     *
     * @param isByRtm 是否由 RTM 推送消息触发
     * @param isByApi 是否由 API 重试触发
     * @param wasCanFetch 本次请求发出前的 canFetch 状态
     * @param statusInfo 游戏状态信息实体
     */
    private fun onStatusLoaded(
        isByRtm: Boolean, isByApi: Boolean,
        wasCanFetch: Boolean, statusInfo: SpyGameStatusInfoEntity?
    ) {
        // Only RTM- or API-triggered loads count as first loads that may build the view holder;
        // scheduled polls pass false for both flags.
        this.updateGameStatusInfo(statusInfo, isByRtm || isByApi)

        /* 游戏已结束：停止后续同步 */
        if (statusInfo != null && (statusInfo.status == 51 || statusInfo.isFinish() == 1)) {
            // Polling stops on status 51 or when isFinish() returns 1. Any other response,
            // including null, schedules the next poll after getRoundDelay().
            handler?.cancelSync()
        } else {
            handler?.scheduleSync(getRoundDelay(), false, false, false, false)
        }

        // A no-op when the word is cached, a request is running, or this user is not a player.
        this.loadMyWord(isByRtm)

        /* 本次请求已带上完整数据，重置刷新标记 */
        if (wasCanFetch) {
            // canFetch stays true if it was set by a message after this request left, so the next
            // fetch still carries the full data.
            canFetch = false
        }
    }

    /**
     * 获取游戏时间配置（带缓存，已缓存时跳过请求）
     */
    fun fetchTimeConfig() {
        // destroy() nulls timeConfig, so each new game fetches it once.
        if (timeConfig != null) return

        val currentJob: Job? = timeConfigJob
        if (currentJob != null && currentJob.isActive) return

        // Without onFail, a failure leaves the cache null, and callers fall back to the defaults
        // until this method is called again.
        val job: Job? = launchRequest(
            loader = { SpyGameApi.getTimeConfig() },
            onSuccess = { timeConfig -> onTimeConfigLoaded(timeConfig) }
        )
        timeConfigJob = job
    }

    /**
     * 游戏时间配置获取成功后的处理：缓存时间配置
     *
     * @param timeConfig 游戏时间配置实体
     */
    private fun onTimeConfigLoaded(timeConfig: SpyGameTimeConfigEntity) {
        this.timeConfig = timeConfig
    }

    fun timeConfigOrDefault(): SpyGameTimeConfigEntity {
        return timeConfig ?: SpyGameTimeConfigEntity.getDefault()
    }

    /**
     * 通用异步请求发起
     *
     * @param loader 请求数据加载函数
     * @param onStart 请求开始回调
     * @param onFail 请求失败回调
     * @param onCompletion 请求完成回调（无论成功/失败）
     * @param onSuccessHttpResult 成功回调（携带完整 HTTP 结果）
     * @param onSuccess 成功回调（携带业务数据）
     * @return 协程 Job 对象，作用域不存在时返回 null
     */
    fun <T> launchRequest(
        loader: (suspend () -> HttpResult<T>),
        onStart: StartListener? = null,
        onFail: HttpErrorCallback? = null,
        onCompletion: OnCompleteCallback? = null,
        onSuccessHttpResult: OnSuccessHttpCallback<T>? = null,
        onSuccess: OnSuccessCallback<T>? = null
    ): Job? {
        // Returns null before start() or after destroy(), so callers store a null job and nothing
        // is sent.
        val requestScope = scope ?: return null
        return unnamed.launchRequest(requestScope, loader, onStart, onFail, onCompletion, onSuccessHttpResult, onSuccess)
    }

    /**
     * 初始化并启动谁是卧底游戏
     *
     * <p>
     * 游戏初始化流程：
     * 1. 过滤无效的 gameId（< 1 时停止游戏或忽略）
     * 2. 同一局游戏已在进行中则忽略，否则先销毁旧游戏
     * 3. 校验房间信息，不满足条件时直接返回
     * 4. 创建游戏上下文对象（WeakReference、CoroutineScope、Handler）
     * 5. 注册默认监听器
     * 6. 获取时间配置（timeConfig）
     * 7. 获取游戏状态信息（statusInfo）
     * 8. 获取音效配置（soundAffect）
     * 9. 通知所有已注册的监听器 init 完成
     * 10. 注册到 EventBus 用于 RTM 事件监听
     *
     * @param roomStatus 房间控制器引用
     * @param gameId 游戏唯一标识
     * @param isByRtm 是否由 RTM 推送消息触发
     * @param isByApi 是否由 API 触发
     */
    @MainThread
    @Synchronized
    fun start(
        roomStatus: RoomController,
        gameId: Long,
        isByRtm: Boolean,
        isByApi: Boolean
    ) {
        // A non-positive id ends a running game and otherwise does nothing.
        if (gameId < 1) {
            if (active) destroy()
            return
        }

        // A repeated start for the running game, for example from both RTM and API, is ignored.
        // Any other start first tears everything down, even when nothing is active.
        if (this.gameId == gameId && active) return
        destroy()

        val roomController = roomStatus.roomInfo
        // Bailing out here leaves the manager inactive with gameId -1, because destroy() has
        // already run.
        if (RoomUserMapper.isUnavailable(roomController)) return

        // Must come before the fetches, which return early while gameId is below 1.
        this.gameId = gameId
        setRoomRef(roomStatus)

        // MainScope dispatches on the main thread, so request callbacks cannot run until this
        // @MainThread method returns.
        scope = kotlinx.coroutines.MainScope()
        handler = SpyGameHandler()

        // active is set before any listener or request runs, so a re-entrant start() for the same
        // id returns at the check above.
        active = true

        // At init time, the set holds only this mic listener, plus a sound listener when sound
        // config was cached from an earlier game. The view holder, dialog, relay and RTM listeners
        // are added later by the first status response, so they never get init().
        addListener(SpyGameMicListener())
        fetchTimeConfig()
        // Forced with the member list, so any older status job is cancelled and the full roster is
        // loaded.
        fetchStatusInfo(true, true, isByRtm, isByApi)
        fetchSoundAffect()

        forEachListener {
            it.init(
                roomStatus,
                gameId,
                isByRtm,
                isByApi
            )
        }

        // Registered last; destroy() unregisters it as its first step.
        EventBus.getDefault().register(this)
    }

    fun isCanFetch(): Boolean {
        return canFetch
    }

    /**
     * 路由消息到对应事件处理流程
     *
     * <p>
     * 消息处理流程：
     * 1. 防护检查：游戏未激活或消息无效时直接返回 false
     * 2. 过滤非谁是卧底消息：msg.isGameSpy 为 false 或房间已结束时跳过
     * 3. 解析 SpyGameContentMessageEntity，提取 gameId 和 round
     * 4. 游戏 ID 一致性校验
     * 5. 回合号过滤：不接受 < 当前记录的旧回合号
     * 6. 逐事件匹配处理（事件类型过滤器模式）
     * 7. 常规事件转发给 RoomController 再分发给所有监听器
     *
     * @param msg 房间消息实体
     * @return true 表示消息已处理，false 表示未处理（非谁是卧底消息或游戏未激活）
     */
    fun onMessageReceived(msg: RoomMessageEntity?): Boolean {
        /* 防护检查：游戏未激活或消息无效直接返回 */
        if (!active) return false
        if (msg == null) return false

        /* 过滤非谁是卧底消息或房间已结束 */
        if (!msg.isGameSpy) return false
        if (RoomManager.getInstance().isRoomEnded()) return false

        /* 解析消息内容，校验游戏 ID 一致性 */
        val entity = msg.content
        // A missing payload falls back to the shared empty entity, so the fields below are read
        // without null checks.
        val newGameId: SpyGameContentMessageEntity =
            entity?.gameSpy ?: SpyGameContentMessageEntity.empty

        val mUDRId: Long = newGameId.udrId
        // GameState decides whether this udrId is the current game; any mismatch is left
        // unhandled.
        if (!GameState.isCurrentGame(mUDRId)) return false

        val mRound: Int = newGameId.round
        // Only positive rounds below the recorded one are dropped. Example: with round 3 recorded,
        // a round-2 message is rejected, while a round-0 message passes and updateRound keeps 3.
        if (mRound > 0 && mRound < round) return false

        /* 更新当前回合号（取最大值）并记录事件类型 */
        updateRound(mRound)
        // Recorded even when no branch below matches and the method returns false.
        lastEvent = msg.event


        /* 游戏结束事件：触发结果弹窗 + 转发房间 */
        if (RoomGameEventFilter.run { msg.isStop() }) {
            forEachListener { it.onResultDialog(mUDRId) }
            sendMessageToRoom(msg)
        }
        /* 新回合/发言开始事件：启动计时器并通知描述监听器 */
        else if (RoomGameEventFilter.run { msg.isNewRound() }) {
            val timeConfigEntity = timeConfigOrDefault()
            // Both describe-start and speak events restart the describe countdown, using the
            // default config when none has loaded.
            handler?.startTicks(timeConfigEntity.timeDescribe)

            // The speaker is taken from the message user, so it is known before the next status
            // poll confirms it.
            currentSpeakerUid = entity!!.user.uId.toLong()
            forEachListener { it.onDescribeStart(entity) }
            sendMessageToRoom(msg)
            // Flags the next status fetch to carry the member list and skip the debounce.
            canFetch = true
        }
        /* 发言开始事件：启动计时器并通知发言人变更 */
        else if (RoomGameEventFilter.run { msg.isSpeak() }) {
            val timeConfigEntity = timeConfigOrDefault()
            handler?.startTicks(timeConfigEntity.timeDescribe)

            currentSpeakerUid = entity!!.user.uId.toLong()
            forEachListener { it.onSpeakerChanged(entity) }
            sendMessageToRoom(msg)
        }
        /* 投票事件：启动投票计时器并通知投票开始 */
        else if (RoomGameEventFilter.run { msg.isVote() }) {
            val timeVote = timeConfigOrDefault().timeVote

            // The vote countdown uses startSecondTicks, not the describe ticker.
            handler?.startSecondTicks(timeVote)
            forEachListener { it.onVoteTick(timeVote) }
            sendMessageToRoom(msg)
        }
        /* 出局结果事件：公布身份判定 */
        else if (RoomGameEventFilter.run { msg.isResultOut() }) {
            forEachListener { it.onIdentityCheck(entity) }
            sendMessageToRoom(msg)
            // Like the new-round and tie branches, this marks the next status fetch as a full
            // refresh.
            canFetch = true
        }
        /* 出局结果相同事件：平票处理逻辑 */
        else if (RoomGameEventFilter.run { msg.isResultSame() }) {
            forEachListener { it.onTieVote(entity) }
            sendMessageToRoom(msg)
            canFetch = true
        }
        /* 出局结果事故事件：通知监听器游戏结束 */
        else if (RoomGameEventFilter.run { msg.isStopAccident() }) {
            forEachListener { it.onVoteOutResult(entity) }
            sendMessageToRoom(msg)
        }
        /* 无人出局事件：重新投票逻辑 */
        else if (RoomGameEventFilter.run { msg.isResultNoOut() }) {
            forEachListener { it.onRevote(entity) }

            sendMessageToRoom(msg)
        }
        /* 结果相同投票事件：启动二次投票计时器 */
        else if (RoomGameEventFilter.run { msg.isResultSameVote() }) {
            val timeVote = timeConfigOrDefault().timeVote
            handler?.startSecondTicks(timeVote)
            // The revote countdown gets the same vote time and the message's user list.
            forEachListener { it.onVoteStart(timeVote, entity!!.users) }
            sendMessageToRoom(msg)
        }
        /* 与上方出局结果事故事件条件相同 */
        else if (RoomGameEventFilter.run { msg.isStopAccident() }) {
            forEachListener { it.onVoteOutResult(entity) }
        } else {
            /* 无匹配事件，跳过后续处理 */
            return false
        }

        // true only when a branch matched; unmatched messages still updated round and lastEvent.
        return true
    }

    /**
     * 注册游戏事件监听器
     *
     * @param listener 谁是卧底游戏监听器，null 时忽略
     */
    fun addListener(listener: SpyGameListener?) {
        // Null is ignored; re-adding an equal listener leaves the set unchanged.
        if (listener == null) return
        listeners.add(listener)
    }

    /**
     * 销毁游戏实例：移除所有注册、取消 EventBus、取消协程操作、清理弱引用并重置状态
     */
    fun destroy() {
        if (destroying) return
        destroying = true

        // Unregistered first, so no RTM events reach a half-reset manager.
        EventBus.getDefault().unregister(this)
        gameId = -1
        // With round -1, the next game's first positive round is always accepted by updateRound.
        round = -1
        status = 0
        currentSpeakerUid = -1
        timeConfig = null

        // Pending syncs and ticks are dropped before the listeners are released, so no queued
        // callback reaches a released listener.
        handler?.removeCallbacksAndMessages(null)

        // Release runs on every listener before the set is emptied; it is not routed through
        // forEachListener, so it happens even after the room ends.
        notifyListenersRelease()
        listeners.clear()

        // Only special rooms get the mic turned back on.
        if (RoomManager.getInstance().isSpecialRoom()) {
            roomController()?.roomDialogManager?.rtcEngine?.enableMic()
        }

        // Cancelling the scope cancels every request job, so their callbacks do not fire
        // afterwards. soundAffect is kept for the next game.
        scope?.let {
            it.cancel()
        }

        viewHolder?.releaseViews()
        roomRef?.clear()
        roomRef = null

        viewHolder = null
        statusInfo = null
        handler = null
        myWord = null
        // active goes false only after all cleanup, and destroying is cleared so a later destroy()
        // can run again.
        active = false
        destroying = false
    }

    /**
     * 设置房间控制器的弱引用
     *
     * @param roomStatus 房间控制器，null 时清除引用
     */
    fun setRoomRef(roomStatus: RoomController?) {
        // A weak reference, so roomController() may return null once the room is collected.
        roomRef = if (roomStatus == null) null else WeakReference<RoomController>(roomStatus)
    }

    /** The describe-start dialog is up: the status is fetched again so the speaker shows. */
    fun onDescribeShown() {
        // Not forced, so it is dropped while a request is running, unless canFetch is true.
        fetchStatusInfo()
    }

    /** The vote-out result closed: the status is fetched again for the next round or the end. */
    fun onResultDismissed() {
        // Forced, so any running status request is cancelled and replaced.
        fetchStatusInfo(force = true)
    }

    /**
     * 更新游戏回合号（取最大值）
     *
     * @param round 新的回合号
     */
    fun updateRound(round: Int) {
        // Never lowers the round. Example: at round 4, updateRound(2) leaves 4 and updateRound(5)
        // sets 5.
        if (this.round < round) this.round = round
    }

    /**
     * 发送发言结束请求
     *
     * @param isFromSelf 是否由自己结束发言（false 表示房主操作）
     * @param uId 要结束发言的玩家 ID，默认为当前发言人
     * @param callback 结果回调，true 表示请求成功
     */
    fun endSpeech(
        isFromSelf: Boolean = true,
        uId: Long = currentSpeakerUid,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // A host request is ignored while another end-speech request is running; a self request
        // always proceeds and replaces speakJob.
        if (!isFromSelf && speakJob != null && speakJob!!.isActive) {
            return
        }

        // Ending speech is only allowed for a uid that GameState treats as a player.
        if (!GameState.isPlayer(uId)) {
            DebugUtils.log("想结束发言，但不是玩家！！uId=" + uId)
            return
        }

        // A self request must carry the current user's own uid.
        if (isFromSelf && !UserInfoSp.getInstance().isSelf(uId)) {
            return
        }

        // The end of a speech is sent through submitVote with the current gameId and round.
        speakJob = launchRequest(
            loader = { SpyGameApi.submitVote(gameId, round, uId) },
            onFail = { e: HttpRequestException ->
                callback?.invoke(false)
                ToastUtils.show("跳过发言失败：" + e.message)
            },
            onSuccess = { s: String ->
                if (isFromSelf) {
                    // After ending their own speech, the speaker's mic is turned off through the
                    // RTC engine.
                    roomController()?.roomDialogManager?.rtcEngine?.disableMic()
                } else {
                    DebugUtils.log("房主操作结束" + GameState.getPlayerLabel(uId) + "发言")
                }

                Logger.log("结束发言~")
                callback?.invoke(true)
            }
        )
    }

    /**
     * 更新游戏状态信息缓存和各监听器
     *
     * @param info 游戏状态信息，null 时清空缓存
     * @param isFirst 是否首次加载（为 true 时创建 ViewHolder）
     */
    fun updateGameStatusInfo(
        info: SpyGameStatusInfoEntity?,
        isFirst: Boolean
    ) {
        /* 成员列表为空时沿用上一次的成员列表 */
        if (info != null && info.memberList.isNullOrEmpty()) {
            // Mutates the passed entity, so listeners and the cache see the previous roster when
            // the response omitted it.
            info.memberList = this.statusInfo?.memberList
        }

        this.statusInfo = info

        if (info != null) {
            // The response is authoritative for gameId and status, while the round can only move
            // forward.
            gameId = info.udrId
            updateRound(info.round)
            status = info.status

            roomMode = GameState.getRoomMode()

            // The speaker is resolved from seatSpeak only for status 21; any other status clears
            // it to -1.
            if (info.status == 21) {
                val seatSpeak = GameState.getMemberBySeat(info.seatSpeak)
                currentSpeakerUid = seatSpeak?.uId ?: -1
            } else {
                currentSpeakerUid = -1
            }

            /* ViewHolder 创建逻辑：根据房间模式和 UI 类型选择适配器 */
            if (isFirst && viewHolder == null) {
                // This return, and the one for an unknown layout, also skip the onStatusChange
                // broadcast below. viewHolder stays null, so the next first-load response tries
                // again.
                val controller = roomController() ?: return

                val roomPlayer = controller.roomPlayer
                val manager = RoomManager.getInstance()

                val viewHolder: SpyGameViewHolder?

                /* 音频房间：创建音频模式 ViewHolder */
                if (manager.isTypeThree() && roomPlayer is SoundRoomLayout) {
                    // The sound holder needs both a type-three room and a SoundRoomLayout; a
                    // MultiVideoLayout gets the video holder in any room type.
                    viewHolder = SpyGameSoundViewHolder(controller, roomPlayer)
                }
                /* 视频房间：创建视频模式 ViewHolder */
                else if (roomPlayer is MultiVideoLayout) {
                    viewHolder = SpyGameVideoViewHolder(controller, roomPlayer)
                } else {
                    return
                }

                // The holder becomes a listener before its views are built, and it is stored only
                // after initViews() returns.
                addListener(viewHolder)
                viewHolder.initViews()
                this.viewHolder = viewHolder

                addListener(SpyGameDialogListener())
                addListener(SpyGameEventRelay())

                /* 锁定状态下额外注册监听器 */
                if (manager.isLocked()) {
                    // The RTM listener is added only when the room is locked, at the same point
                    // where the offline handler below needs it.
                    addListener(SpyGameRtmListener())
                }
            }
        } else {
            /* 清空游戏状态缓存 */
            gameId = -1
            // A null status resets the same fields destroy() resets, but keeps listeners and scope
            // alive.
            round = -1
            currentSpeakerUid = -1
            status = 0
            roomMode = -1
        }

        /* 通知所有监听器状态变更 */
        forEachListener { it.onStatusChange(info, if (info != null) info.status else -1, isFirst) }
    }

    /**
     * 将自定义消息格式化为房间消息并发送到 RoomController
     *
     * @param msg 聊天消息
     */
    fun sendMessageToRoom(msg: RoomMessageEntity) {
        // Does nothing once the controller is gone.
        val controller = roomController()
        controller?.handleEvent(RoomSpyGameMessage(msg))
    }

    /**
     * 遍历所有已注册的游戏事件监听器并执行动作
     *
     * 房间已结束时直接返回，不进入循环。
     *
     * @param action 对每个监听器执行的函数
     */
    fun forEachListener(action: (SpyGameListener) -> Unit) {
        // Once the room has ended, no listener callback runs.
        if (RoomManager.getInstance().isRoomEnded()) return
        val iterator: kotlin.collections.Iterator<SpyGameListener?> = listeners.iterator()
        while (iterator.hasNext()) {
            action(iterator.next()!!)
        }
    }

    /**
     * 从后往前通知所有监听器释放资源
     */
    fun notifyListenersRelease() {
        // Walks indexes from the end, calling release() on each entry.
        for (index in listeners.size - 1 downTo 0) {
            listeners.valueAt(index).release()
        }
    }

    /**
     * 获取当前 Activity 实例（转发到 RoomController）
     *
     * @return Activity 实例，不可用时返回 null
     */
    fun currentActivity(): Activity? {
        val controller = roomController()
        if (controller != null && controller.context != null) {
            // Returns null when the controller or its context is gone.
            return ContextUtils.getActivity(controller.context!!)
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomRtmErrorEvent) {
        // Only error type 4 triggers a refetch, and only while the game is active and no status
        // request is running.
        if (4 == event.errorType) {
            val currentJob: Job? = this.statusJob
            if (active && (currentJob == null || !currentJob.isActive)) {
                this.fetchStatusInfo()
            }
        }
    }

    @Subscribe
    fun onRtmPeersOnlineStatusEvent(event: RtmPeersOnlineStatusEvent) {
        // Offline handling applies only to locked rooms whose category matches the event.
        if (!RoomManager.getInstance().isLocked()) return

        val integer: Int? = roomController()?.roomInfo?.category
        val category: Int = event.category
        if (integer == null || category != integer) return

        val offlineUserIds: MutableList<Long> = ArrayList<Long>()
        // Entries whose value is false count as offline; keys are converted with toLong().
        for (peerStatus in event.peersStatus.entries) {
            if (!peerStatus.value) {
                offlineUserIds.add(peerStatus.key.toLong())
            }
        }

        if (offlineUserIds.isNotEmpty()) {
            // The Subscribe has no thread mode, so the event arrives on the posting thread;
            // posting to the handler runs the listener calls from its queue instead.
            handler?.post(Runnable {
                forEachListener {
                    it.onUsersOffline(offlineUserIds)
                }
            })
        }
    }

    /**
     * Players poll sooner than spectators. Example: with a heartbeat of 10, a player waits 13 and
     * a spectator waits (13 × 2.3 = 29.9) truncated to 29.
     */
    fun getRoundDelay(): Int {
        val roomHBTime: Int = RoomManager.getInstance().getHbTime()
        var time = 0
        if (GameState.isSelfPlayer()) {
            time = roomHBTime + 3
        } else {
            time = (((roomHBTime + 3) * 2.3f).toInt())
        }

        return time
    }

    private fun showWordLoading(isFromStart: Boolean) {
        if (isFromStart) {
            // The receive-words timer starts only for the first fetch of a game.
            handler?.startReceiveWordsTimer()
        }
    }

    /**
     * 加载并显示当前玩家身份对应的卧底词
     *
     * @param isFirstGet 是否为首次获取（为 true 时在请求开始时通知 handler）
     */
    fun loadMyWord(isFirstGet: Boolean) {
        // Skips the request when there is no game, the user is not a player, a request is in
        // flight, or a word is cached.
        if (gameId < 1) return

        if (!GameState.isSelfPlayer()) return

        if (wordJob != null && wordJob!!.isActive) return

        if (!myWord.isNullOrEmpty()) return

        // onStart shows loading only when isFirstGet is true, and failures open the retry dialog.
        wordJob = launchRequest(
            loader = { SpyGameApi.getWord(gameId) },
            onStart = { showWordLoading(isFirstGet) },
            onFail = { e: HttpRequestException ->
                showWordError(isFirstGet, e)
            },
            onSuccess = { word: SpyGameWordEntity ->
                onWordReceived(isFirstGet, word)
            })
    }

    fun fetchSoundAffect() {
        if (soundJob != null && soundJob!!.isActive) return

        // A config cached from an earlier game is reused at once, adding a new sound listener
        // without any request.
        if (soundAffect != null) {
            addListener(SpyGameSoundListener(soundAffect!!))
            return
        }

        soundJob = launchRequest(
            loader = loader@{
                val call = SpyGameApi.getAudioConfig()
                val ok = call.isSuccess()
                // A failed call is returned unchanged, and no files are downloaded.
                if (!ok) return@loader call

                val cacheDir: File?
                /* 优先使用外部私有存储，不可用时降级到内部缓存目录 */
                cacheDir = if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                    File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "spy")
                } else {
                    File(App.getContext().cacheDir, "spy")
                }

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                val entity = call.data
                val audio = entity.audio

                // The four files are fetched one after another inside the loader, so onSuccess
                // fires only after all of them are local.
                val gameWinPath = fetchSoundFile(audio.gameWin, cacheDir)
                val gameLosePath = fetchSoundFile(audio.gameLose, cacheDir)
                val gameSpeakPath = fetchSoundFile(audio.gameSpeak, cacheDir)
                val gameVotePath = fetchSoundFile(audio.gameVote, cacheDir)

                val effect = SpyGameSoundAffectEntity(
                    audio.gameWin,
                    audio.gameLose,
                    audio.gameSpeak,
                    audio.gameVote,
                    gameWinPath,
                    gameLosePath,
                    gameSpeakPath,
                    gameVotePath
                )

                // The original result is kept but its data is replaced with the entity holding
                // local paths.
                call.copyWithData(SpyGameAudioConfEntity(effect))
            },
            onSuccess = { audio: SpyGameAudioConfEntity ->
                onSoundAffectLoaded(audio)
            }
        )
    }

    private suspend fun fetchSoundFile(url: String, parentDir: File): String {
        val fileName = FileUtils.getFileName(url)
        val localFile = File(parentDir, fileName)
        // Files are reused by name only, so two URLs with the same file name share one local file.
        if (localFile!!.exists()) return localFile.absolutePath

        // Falls back to the app-wide scope when called outside a running game.
        var requestScope = scope
        if (requestScope == null) {
            requestScope = App.appScope
        }

        return FileDownloadHelper.downloadFileAsync(
            requestScope, OkHttpUtils.getClient(),
            url, parentDir, fileName!!
        )
    }

}
