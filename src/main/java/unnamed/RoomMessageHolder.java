/*
 * Immutable holder wrapping one room message entity in a final field set by the constructor.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;

public class RoomMessageHolder {
    public final RoomMessageEntity message;

    public RoomMessageHolder(RoomMessageEntity message) {
        this.message = message;
    }
}
