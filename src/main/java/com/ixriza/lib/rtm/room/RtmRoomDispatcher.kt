/*
 * Sends connect, message, disconnect and release calls on to every room in the supplied list, in
 * list order, so the rooms act as one sender.
 */
package com.ixriza.lib.rtm.room

import android.util.Log
import unnamed.MessageSender
import unnamed.ResultCallback5
import unnamed.RtmMessage2

/**
 * 用于分发消息（分发到多个房间）
 */
class RtmRoomDispatcher(private val rooms: MutableList<MessageSender>) : MessageSender {

    override fun connect() {
        forEachRoom { it.connect() }
    }

    override fun sendMessage(message: RtmMessage2, callback: ResultCallback5<Int>?) {
        // Null, empty or whitespace-only text is dropped with a warning before any room sees it,
        // and the callback is never called.
        if (message.text.isNullOrBlank()) {
            Log.w("RtmRoomDispatcher", "sendMessage: content 为空")
            return
        }
        forEachRoom { it.sendMessage(message, callback) }
    }


    override fun disconnect() {
        forEachRoom { it.disconnect() }
    }

    private fun forEachRoom(event: (room: MessageSender) -> Unit) {
        rooms.forEach { event(it) }
    }

    override fun release() {
        forEachRoom { it.release() }
        // This empties the list the caller passed in, not a copy.
        rooms.clear()
    }
}
