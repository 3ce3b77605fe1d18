package com.ixriza.lib.rtm.client

import unnamed.ResultCallback5
import unnamed.RtmMessage2

interface IRtmClient {


    /**
     * logout rtm
     */
    fun logout()

    /**
     * stop rtm client session.
     */
    fun release()

    /**
     * Login agora text service
     */
    fun login(callback: ResultCallback5<Unit>?)


    /**
     * create rtm message to peer(uid)
     */
    fun createMessage(id: Int, toUid: String, content: String?): RtmMessage2 {
        // The default only builds the message from its arguments. Content may be null, so an empty
        // message is not rejected here.
        return RtmMessage2(id, toUid, content)
    }

    /**
     * Query peer's online status with certain userIds
     */
    fun queryPeersOnlineStatus(peerIds: Set<String>)

    /**
     * Send text message to peer
     *
     * @param message The sending message
     * @param callback A callback asynchronously returning the result.
     */
    fun sendMessageToPeer(message: RtmMessage2, callback: ResultCallback5<Int>?)


}
