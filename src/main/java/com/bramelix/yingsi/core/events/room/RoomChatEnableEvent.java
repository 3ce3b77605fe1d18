/*
 * Immutable event carrying the int uid of the unmuted user.
 */
package com.bramelix.yingsi.core.events.room;

/**
 * 房间解除禁言事件
 */
public class RoomChatEnableEvent {

    public final int uid;

    public RoomChatEnableEvent(int uid) {
        this.uid = uid;
    }
}
