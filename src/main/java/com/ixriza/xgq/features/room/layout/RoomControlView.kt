/*
 * Defines the control area of a room, which also observes lifecycle events. Implementers supply
 * targetView, which the default visibility and release methods act on, and most update hooks do
 * nothing by default.
 */
package com.ixriza.xgq.features.room.layout

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.clearChildren

/**
 * 房间里面 不同类型的操作区控件
 */
interface RoomControlView : DefaultLifecycleObserver {

    val targetView: ViewGroup

    fun setLayoutVisibility(visibility: Int) {
        targetView.visibility = visibility
    }

    fun setRequestNumView(num: Int) {
    }

    fun setListMessageBtnText(text: String)
    fun setListMessageRedPointVisibility(isShow: Boolean) {
    }

    fun updateLetterUnreadCount(unreadCount: Int)

    fun updateChatTipTextView(enable: Boolean) {
    }

    fun isRoomCreator(): Boolean

    fun release() {
        targetView.clearChildren()
    }

}
