/*
 * Wraps one RoomMessageEntity in a public final field, stored as the same reference it was given.
 */
package com.bramelix.yingsi.core.events;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;

/**
 * 接收到点对点消息的通知事件
 */
public class RtmPeerMessageRecvEvent {
    public final RoomMessageEntity message;

    public RtmPeerMessageRecvEvent(RoomMessageEntity message) {
        this.message = message;
    }
}
