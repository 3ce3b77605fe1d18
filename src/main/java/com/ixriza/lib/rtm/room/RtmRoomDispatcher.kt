package com.ixriza.lib.rtm.room

import android.util.Log
import unnamed.MessageSender
import unnamed.RtmResultCallback
import unnamed.RtmTextMessage

/**
 * 用于分发消息（分发到多个房间）
 */
class RtmRoomDispatcher(private val rooms: MutableList<MessageSender>) : MessageSender {

    override fun joinRoom() {
        forEachRoom { it.joinRoom() }
    }

    override fun sendRoomMessage(message: RtmTextMessage, callback: RtmResultCallback<Int>?) {
        // Null, empty or blank text is dropped before any room is reached, and the callback is
        // never invoked.
        if (message.text.isNullOrBlank()) {
            Log.w("RtmRoomDispatcher", "sendRoomMessage: content 为空")
            return
        }
        forEachRoom { it.sendRoomMessage(message, callback) }
    }


    override fun leaveRoom() {
        forEachRoom { it.leaveRoom() }
    }

    private fun forEachRoom(event: (room: MessageSender) -> Unit) {
        rooms.forEach { event(it) }
    }

    override fun release() {
        forEachRoom { it.release() }
        // Clears the same list that was passed to the constructor, so the caller's list is emptied
        // too.
        rooms.clear()
    }
}
