/*
 * Reacts to connectivity broadcasts by checking each network the system reports and posting one
 * NetworkChangeEvent on the default EventBus. It posts true as soon as a connected network is
 * found, and false otherwise. Before posting true, it starts an update check if the main screen is
 * visible.
 */
package com.bramelix.yingsi.core.receiver

import org.greenrobot.eventbus.EventBus
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.bramelix.yingsi.core.events.NetworkChangeEvent
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import unnamed.Logger3
import unnamed.UpdateManager2

/**
 * 用于监听网络变化事件
 */
class NetStateReceiver : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Other actions are ignored. The comparison ignores case, and a null action simply fails
        // it.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action, ignoreCase = true)) {
            try {
                Logger3.d("网络变化监听$action")
                dispatchNetworkState(context)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    private fun dispatchNetworkState(context: Context) {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val allNetworks = manager.allNetworks
        if (allNetworks.isEmpty()) {
            // 网络断连
            EventBus.getDefault().post(NetworkChangeEvent(false))
            return
        }

        // The loop stops at the first connected network, so only one true event is posted even
        // when several networks are connected. A list with no connected entry falls through to the
        // false event below.
        for (network in allNetworks) {
            val info = manager.getNetworkInfo(network)
            if (null != info && info.isConnected) {
                // 执行网络恢复的逻辑
                refreshMainIfVisible()
                // 恢复网络连接
                EventBus.getDefault().post(NetworkChangeEvent(true))
                return
            }
        }

        // 网络断连
        EventBus.getDefault().post(NetworkChangeEvent(false))
    }

    /**
     * 如果主界面可见，那么立即刷新
     */
    private fun refreshMainIfVisible() {
        val mainActivity = MainActivity.navigator
        // Nothing is refreshed while the main screen is hidden, but the caller still posts the
        // connectivity event.
        if (!mainActivity.isVisible) {
            return
        }

        // 主界面可见时，立即刷新
        UpdateManager2.checkDefault()
    }
}
