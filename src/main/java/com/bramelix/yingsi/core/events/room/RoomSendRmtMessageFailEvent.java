/*
 * Immutable event carrying the room message entity whose send failed, for subscribers to handle.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;

/**
 * 房间发送消息失败事件
 */
public class RoomSendRmtMessageFailEvent {

    public final RoomMessageEntity message;

    public RoomSendRmtMessageFailEvent(RoomMessageEntity message) {
        this.message = message;
    }
}
