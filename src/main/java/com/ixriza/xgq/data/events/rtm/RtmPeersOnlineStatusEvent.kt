/*
 * Maps each peer string key to an online flag, tagged with an integer category.
 */
package com.ixriza.xgq.data.events.rtm

data class RtmPeersOnlineStatusEvent(
    val category: Int,
    val peersStatus: Map<String, Boolean>
)
