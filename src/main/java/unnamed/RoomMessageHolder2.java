/*
 * Wraps one RoomMessageEntity in a final field, with no other state or behaviour.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;

public class RoomMessageHolder2 {
    public final RoomMessageEntity message;

    public RoomMessageHolder2(RoomMessageEntity roomMessage) {
        this.message = roomMessage;
    }
}
