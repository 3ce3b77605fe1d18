/*
 * Immutable event holding one int room page, not range-checked.
 */
package com.bramelix.yingsi.core.events;

/**
 * 用于切换房间列表的指定页面
 */
public class RoomListPageEvent {
    public final int roomPage;

    public RoomListPageEvent(int roomPage) {
        this.roomPage = roomPage;
    }
}
