/*
 * Recognises one exact chat command that switches on the room's debug flag and shows a toast.
 * handleDebugCommand returns true only for that command and false for any other text, so the
 * caller can treat that text as ordinary input. Nothing in this class turns the flag off again.
 * After onDestroy drops the controller, every call returns false.
 */
package com.ixriza.xgq.features.room.manager

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.RoomController
import unnamed.hostLifecycle
import unnamed.ToastUtils

class RoomDebugCommandHandler(roomStatus: RoomController?) : DefaultLifecycleObserver {
    private var roomStatus: RoomController? = roomStatus
    private var debugEnabled: Boolean = false

    init {
        roomStatus?.hostLifecycle?.addObserver(this)
    }

    fun handleDebugCommand(text: String?): Boolean {
        if (text == null || roomStatus == null) {
            return false
        }
        if (TextUtils.equals("/drtm", text)) {
            debugEnabled = true
            ToastUtils.showAppToast("你已进入调试模式")
        } else {
            return false
        }
        return true
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    override fun onDestroy(owner: LifecycleOwner) {
        roomStatus = null
        super.onDestroy(owner)
    }

    /**
     * This unregisters through the controller, so once onDestroy has cleared roomStatus the call
     * does nothing.
     */
    fun release() {
        roomStatus?.hostLifecycle?.removeObserver(this)
    }
}
