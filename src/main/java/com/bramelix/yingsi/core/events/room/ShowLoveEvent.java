/*
 * Mutable event with one public message content field, null until set.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity;

/**
 * 房间内秀爱意事件消息
 */
public class ShowLoveEvent {

    public RoomMessageContentEntity content;

}
