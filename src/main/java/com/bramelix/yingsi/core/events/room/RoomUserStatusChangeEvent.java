/*
 * Immutable event carrying a room start entity when a user's room status changes.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.RoomStartEntity;

/**
 * 房间用户状态变更事件
 */
public class RoomUserStatusChangeEvent {

    public final RoomStartEntity roomStart;

    public RoomUserStatusChangeEvent(RoomStartEntity roomStart) {
        this.roomStart = roomStart;
    }
}
