/*
 * Immutable event carrying the int uid of the kicked user.
 */
package com.bramelix.yingsi.core.events.room;

/**
 * 房间踢人事件
 */
public class RoomKickOutEvent {

    public final int uid;

    public RoomKickOutEvent(int uid) {
        this.uid = uid;
    }
}
