/*
 * Holds a chat event listener given at construction and drops it on release, after which the
 * getter returns null.
 */
package unnamed

abstract class RtmRoomListenerHolder(rtmRoomListener: ChatEventListener?) : MessageSender {
    @JvmField
    var listener: ChatEventListener? = null

    /**
     * 获取事件监听器
     * @return ChatEventListener
     */
    val roomChatListener: ChatEventListener?
        get() = listener

    /**
     * 释放事件监听
     */
    override fun release() {
        listener = null
    }

    init {
        listener = rtmRoomListener
    }
}
