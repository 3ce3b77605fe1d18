/*
 * Immutable event wrapping one server-wide gift entity for subscribers.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.FullServerGiftEntity;

/**
 * 全服礼物数据事件
 */
public class RoomFullGiftEvent {
    public final FullServerGiftEntity entity;

    public RoomFullGiftEvent(FullServerGiftEntity entity) {
        this.entity = entity;
    }
}
