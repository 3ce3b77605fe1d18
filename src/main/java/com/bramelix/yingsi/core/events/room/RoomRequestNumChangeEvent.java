/*
 * Immutable event carrying the new int request count.
 */
package com.bramelix.yingsi.core.events.room;

/**
 * 房间请求数量变更事件
 */
public class RoomRequestNumChangeEvent {

    public final int num;

    public RoomRequestNumChangeEvent(int num) {
        this.num = num;
    }
}
