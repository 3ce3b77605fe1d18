/*
 * Immutable event carrying the room message entity whose send succeeded.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;

/**
 * 房间发送消息成功
 */
public class RoomSendRmtMessageEvent {

    public final RoomMessageEntity message;

    public RoomSendRmtMessageEvent(RoomMessageEntity message) {
        this.message = message;
    }
}
