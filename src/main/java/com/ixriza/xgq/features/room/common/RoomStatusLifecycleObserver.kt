package com.ixriza.xgq.features.room.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramelix.yingsi.core.events.NetworkChangeEvent
import com.ixriza.xgq.features.game.spy.SpyGameManager
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.room.RoomLiveActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BeautyConfigHolder
import unnamed.roomDialogManager
import unnamed.EventBusHelper
import unnamed.roomDialogManager

/**
 * 用于监听通用的房间生命周期
 */
class RoomStatusLifecycleObserver(
    val activity: RoomLiveActivity
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    fun stopSpyGame() {
        // 停止谁是卧底
        SpyGameManager.destroy()
    }

    /**
     * Stops the game only when the session reports one is running.
     */
    fun stopSpyGameIfActive() {
        if (SpyGameManager.active) {
            stopSpyGame()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 初始化美颜
        BeautyConfigHolder.startBeautyInit(activity.applicationContext)
    }

    /**
     * The spy game, session, engine and view holder are all released before the base teardown
     * runs. The room on screen is the one the room manager holds; its reset lets it go, so it is
     * read first.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val roomHolder = RoomManager.getInstance().roomHolder
        SpyGameManager.destroy()
        RoomManager.getInstance().reset()
        roomHolder?.roomDialogManager?.release()
        roomHolder?.release()
        super.onDestroy(owner)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        // Game state is resynced only when the network becomes available. Losing the connection
        // does nothing here.
        if (event.isNetworkAvailable) {
            SpyGameManager.fetchStatusInfo(true, true)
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
