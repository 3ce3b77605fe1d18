/*
 * Immutable event carrying the changed room info entity in a public field.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.RoomInfoEntity;

/**
 * 房间信息变更事件
 */
public class RoomInfoUpdateEvent {
    public final RoomInfoEntity roomInfo;

    public RoomInfoUpdateEvent(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }
}
