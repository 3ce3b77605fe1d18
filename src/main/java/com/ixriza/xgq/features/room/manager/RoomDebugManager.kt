/*
 * Turns on a debug flag when the exact command "/drtm" arrives, and lets callers read that flag.
 * The instance registers itself on the controller's host lifecycle when it is built. onDestroy
 * clears the controller, after which commands return false. release() can detach the observer only
 * while the controller is still set, so it must run before onDestroy.
 */
package com.ixriza.xgq.features.room.manager

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.RoomController
import unnamed.hostLifecycle
import unnamed.ToastUtils

/**
 * 房间调试管理器
 *     desc   : 负责房间内调试功能的管理
 */
class RoomDebugManager(private var roomStatus: RoomController?) : DefaultLifecycleObserver {

    /** 是否启用调试模式 */
    private var debugEnabled = false

    /**
     * 初始化
     */
    init {
        roomStatus?.hostLifecycle?.addObserver(this)
    }

    /**
     * 处理调试命令
     * @param command 输入的命令字符串
     * @return true表示命令已处理，false表示未处理
     */
    fun handleDebugCommand(command: String?): Boolean {
        // A null command, or a controller already cleared by onDestroy, yields false and leaves
        // the flag unchanged.
        if (command == null || roomStatus == null) {
            return false
        }

        // 检查调试命令
        if (TextUtils.equals("/drtm", command)) {
            debugEnabled = true
            ToastUtils.show("你已进入调试模式")
            return true
        }

        return false
    }

    /**
     * 检查调试模式是否启用
     */
    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        roomStatus = null
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * 释放资源
     */
    fun release() {
        roomStatus?.hostLifecycle?.removeObserver(this)
    }
}
