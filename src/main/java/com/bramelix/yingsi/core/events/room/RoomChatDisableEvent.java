/*
 * Immutable event carrying the int uid of the muted user.
 */
package com.bramelix.yingsi.core.events.room;

/**
 * 房间禁言
 */
public class RoomChatDisableEvent {

    public final int uid;

    public RoomChatDisableEvent(int uid) {
        this.uid = uid;
    }
}
