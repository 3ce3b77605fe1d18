/*
 * Immutable event wrapping a gift item entity; the constructor is private, so instances come only
 * from create, which wraps its argument unchanged.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

public class RoomGiveGiftSuccessEvent {
    private final GiftItemEntity entity;

    private RoomGiveGiftSuccessEvent(GiftItemEntity entity) {
        this.entity = entity;
    }

    public static RoomGiveGiftSuccessEvent create(GiftItemEntity entity) {
        return new RoomGiveGiftSuccessEvent(entity);
    }

    public GiftItemEntity getEntity() {
        return entity;
    }
}
