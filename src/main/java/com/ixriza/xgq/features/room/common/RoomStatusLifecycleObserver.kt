package com.ixriza.xgq.features.room.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramelix.yingsi.core.events.NetworkChangeEvent
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity
import com.ixriza.xgq.agora.streaming.beauty.BeautyManager
import com.ixriza.xgq.features.game.spy.SpyGameManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusHelper
import unnamed.RoomEngine
import unnamed.RoomSessionManager

/**
 * 用于监听通用的房间生命周期
 */
class RoomStatusLifecycleObserver(
    val activity: BlindDateRoomActivity
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    fun stopSpyGame() {
        // 停止谁是卧底
        SpyGameManager.stopGame()
    }

    /**
     * Stops the game only when the session reports one is running.
     */
    fun stopSpyGameIfActive() {
        if (RoomSessionManager.getInstance().isSpyGameRunning()) {
            stopSpyGame()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 初始化美颜
        BeautyManager.init(activity.applicationContext)
    }

    /**
     * The spy game, session, engine and view holder are all released before the base teardown
     * runs.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        SpyGameManager.stopGame()
        RoomSessionManager.getInstance().release()
        RoomEngine.getInstance().release()
        activity.roomViewHolder.release()
        super.onDestroy(owner)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        // Game state is resynced only when the network becomes available. Losing the connection
        // does nothing here.
        if (event.isNetworkAvailable) {
            SpyGameManager.syncGameState(true, true)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Subscribed only between start and stop, so network changes while stopped are not
        // handled.
        EventBusHelper.getDefault().register(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        EventBusHelper.getDefault().unregister(this)
        super.onStop(owner)
    }
}
