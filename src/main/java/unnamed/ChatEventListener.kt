/*
 * Callbacks for chat events: messages sent, users joining or leaving, system messages and the chat
 * closing.
 */
package unnamed

interface ChatEventListener {

    /**
     * 发送消息
     */
    fun onSendMessage(userId: String, msg: String)


    /**
     * 用户加入
     */
    fun onUserJoin(userId: String)

    /**
     * 用户离开
     */
    fun onUserLeave(userId: String)


    fun onSystemMessage(msg: String)


    /**
     * 关闭聊天
     */
    fun onClose()
}
