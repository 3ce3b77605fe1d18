/*
 * Makes several IRtmClient instances act as one by passing each call to every registered client.
 * Clients sit in a hash set, so adding the same one twice keeps a single entry and the call order
 * is not fixed. Login and send give the same callback to each client, so it can fire once per
 * client.
 */
package com.ixriza.lib.rtm.client

import unnamed.ResultCallback5
import unnamed.RtmMessage2

/**
 * RtmClientDispatcher 用于分发RtmClient的操作，可以将多个RtmClient封装成一个整体使用
 */
class RtmClientDispatcher : IRtmClient {
    /**
     * Four is only the starting capacity; the set grows as clients are added.
     */
    private val clients = HashSet<IRtmClient>(4)


    override fun logout() {
        forEachClient { it.logout() }
    }

    override fun release() {
        forEachClient { it.release() }
        // Cleared after the release loop so released clients get no later calls; new clients can
        // still be added afterwards.
        clients.clear()
    }

    override fun login(callback: ResultCallback5<Unit>?) {
        forEachClient { it.login(callback) }
    }

    override fun queryPeersOnlineStatus(peerIds: Set<String>) {
        forEachClient { it.queryPeersOnlineStatus(peerIds) }
    }

    override fun sendMessageToPeer(message: RtmMessage2, callback: ResultCallback5<Int>?) {
        forEachClient { it.sendMessageToPeer(message, callback) }
    }


    /**
     * 添加一个RtmClient到dispatcher中
     */
    fun addClient(rtmClient: IRtmClient?) {
        // A null client is ignored here, as in containsClient and removeClient.
        rtmClient?.also {
            clients.add(it)
        }
    }

    /**
     * 判断一个rtmClient是否已经在当前的dispatcher中
     */
    fun containsClient(rtmClient: IRtmClient?): Boolean {
        return if (rtmClient == null) false
        else clients.contains(rtmClient)
    }

    /**
     * 遍历所有的client
     */
    private fun forEachClient(event: (rtmClient: IRtmClient) -> Unit) {
        clients.forEach(event)
    }

    /**
     * 当前Dispatcher中是否包含多个client
     */
    fun hasMultipleClients() = clients.size > 1

    /**
     * 如果当前Dispatcher中不包含任何client
     */
    fun hasNoClients() = clients.isEmpty()

    /**
     * 将一个RtmClient从dispatcher中移除
     */
    fun removeClient(rtmClient: IRtmClient?) {
        rtmClient?.also {
            clients.remove(it)
        }
    }

}
