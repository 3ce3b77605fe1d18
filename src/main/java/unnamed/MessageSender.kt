/*
 * Connectable sender of RtmMessage2 messages, with an optional Int-result callback.
 */
package unnamed

/**
 * 消息发送接口
 */
interface MessageSender {

    fun connect()

    fun disconnect()


    /**
     * 发消息
     */
    fun sendMessage(message: RtmMessage2, callback: ResultCallback5<Int>?)

    /**
     * 释放
     */
    fun release()

}
