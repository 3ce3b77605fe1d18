/*
 * Runs three countdowns and one delayed status sync on an Android Handler's message queue. Every
 * start call first clears all three countdown messages, so at most one countdown is queued at a
 * time. Each handled message lowers its counter, queues itself again a second later and reports
 * the new value to SpyGameManager's listeners. The receive-words countdown carries its seconds in
 * the message's arg1 rather than in a field. scheduleSync reuses a single PendingSync runnable, so
 * each new schedule replaces any pending one.
 */
package com.ixriza.xgq.features.game.spy

import android.os.Handler
import android.os.Message
import androidx.annotation.IntRange

class SpyGameHandler : Handler() {
    private var initialTicks = 0
    private var remainingTicks = 0
    private var initialTicksSecond = 0
    private var remainingTicksSecond = 0

    val syncTask = PendingSync()
    class PendingSync : Runnable {
        var force: Boolean = false
        var needMemberList: Boolean = false
        var byRtm: Boolean = false
        var byApi: Boolean = false

        override fun run() {
            SpyGameManager.fetchStatusInfo(force, needMemberList, byRtm, byApi)
        }
    }

    fun scheduleSync(@IntRange(from = 1) delayS: Int, force: Boolean, needMemberList: Boolean, isByRtm: Boolean, isByApi: Boolean) {
        // Cancels any earlier pending sync before its flags are overwritten, so at most one sync
        // is queued and it runs with the latest flags.
        removeCallbacks(syncTask)

        syncTask.apply {
            this.force = force
            this.needMemberList = needMemberList
            this.byRtm = isByRtm
            this.byApi = isByApi
        }

        // For example, a delayS of 3 posts the fetch 3000 ms later.
        postDelayed(syncTask, delayS * 1000L)
    }

    companion object {
        // 1001: 倒计时, 1003: 收词倒计时, 1002: 第二个倒计时
        val messageCodes = listOf(
            1001,
            1003,
            1002,
        )
    }

    private fun removePendingMessages() {
        // Clears all three codes, not only the one being started, so starting any countdown stops
        // the others.
        messageCodes.forEach { removeMessages(it) }
    }

    fun startTicks(value: Int) {
        removePendingMessages()
        this.initialTicks = value
        this.remainingTicks = initialTicks
        if (initialTicks > 0) {
            // The first tick runs at once. A value of 5 gives onTimeTick 4, 3, 2, 1 a second
            // apart, then onTimeTick(0). A value of 0 or less fires nothing.
            sendEmptyMessage(1001)
        } else {
            removeMessages(1001)
        }
    }

    fun startSecondTicks(value: Int) {
        removePendingMessages()
        this.initialTicksSecond = value
        this.remainingTicksSecond = initialTicksSecond
        if (initialTicksSecond > 0) {
            // This works like startTicks: a value of 3 gives onVoteTick 2, then 1, a second apart,
            // then onDiscussionEnd.
            sendEmptyMessage(1002)
        } else {
            removeMessages(1002)
        }
    }

    fun startReceiveWordsTimer() {
        removePendingMessages()
        // The starting seconds come from the time config and travel in arg1; arg2 is 0 and is
        // passed along unchanged.
        val msg = this.obtainMessage( 1003,
            SpyGameManager.timeConfigOrDefault().timeReceiveWords, 0)
        sendMessage(msg)
    }

    // 取消延迟同步
    fun cancelSync() {
        removeCallbacks(syncTask)
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            1001 -> {
                remainingTicks--
                // 倒计时结束
                if (remainingTicks <= 0) {
                    removeMessages(1001)
                    SpyGameManager.forEachListener { it.onTimeTick(0) }
                } else {
                    // The next tick is queued before the listeners run, so a listener that calls
                    // any start method clears that tick.
                    sendEmptyMessageDelayed(1001, 1000)
                    SpyGameManager.forEachListener { it.onTimeTick(remainingTicks) }
                }
            }

            1003 -> {
                // The first countdown call fires at once with one less than the start value.
                // Starting from 4 gives onCountdown 3, 2, 1, a second apart. At 1 no further
                // message is queued.
                val seconds = message.arg1 - 1
                if (seconds > 1) {
                    val nextMsg = this.obtainMessage( 1003,
                        seconds, message.arg2)

                    sendMessageDelayed(nextMsg, 1000)
                } else {
                    removeMessages(1003)
                }
                SpyGameManager.forEachListener { it.onCountdown(seconds) }
            }

            1002 -> {
                remainingTicksSecond--
                // 倒计时结束
                if (remainingTicksSecond <= 0) {
                    // When this countdown ends, listeners get onDiscussionEnd instead of a final
                    // tick of 0.
                    SpyGameManager.forEachListener { it.onDiscussionEnd() }
                    removeMessages(1002)
                } else {
                    sendEmptyMessageDelayed(1002, 1000)
                    SpyGameManager.forEachListener { it.onVoteTick(remainingTicksSecond) }
                }
            }
        }
    }
}
