/*
 * Immutable room message wrapper built only through the static create factory, because the
 * constructor is private; read back via getEntity.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;

public class RoomMessageEvent {
    private final RoomMessageEntity entity;

    private RoomMessageEvent(RoomMessageEntity entity) {
        this.entity = entity;
    }

    public static RoomMessageEvent create(RoomMessageEntity entity) {
        return new RoomMessageEvent(entity);
    }

    public RoomMessageEntity getEntity() {
        return entity;
    }
}
