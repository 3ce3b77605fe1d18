/*
 * Immutable event carrying the new int gender filter value.
 */
package com.bramelix.yingsi.core.events.room;

/**
 * 房间邀请过滤 性别变更事件
 */
public class RoomInviteFilterChangeEvent {

    public final int gender;

    public RoomInviteFilterChangeEvent(int gender) {
        this.gender = gender;
    }
}
