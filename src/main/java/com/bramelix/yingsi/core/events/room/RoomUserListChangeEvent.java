package com.bramelix.yingsi.core.events.room;

/**
 * 房间用户列表变更事件
 */
public class RoomUserListChangeEvent {
}
