/*
 * Immutable event wrapping one match-room info entity, exposed through getData.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity;

public class MatchRoomInfoEvent {
    private final MatchRoomInfoEntity data;

    public MatchRoomInfoEvent(MatchRoomInfoEntity data) {
        this.data = data;
    }

    public MatchRoomInfoEntity getData() {
        return data;
    }
}
