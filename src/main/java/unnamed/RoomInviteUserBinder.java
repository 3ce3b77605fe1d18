/*
 * Multi-type adapter that registers one item type, RoomInviteUserItemEntity, with an
 * InviteUserAdapter built around the given room callback.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.RoomInviteUserItemEntity;

public class RoomInviteUserBinder extends MultiTypeBaseAdapter {

    public RoomInviteUserBinder(RoomController callback) {
        register(RoomInviteUserItemEntity.class, new InviteUserAdapter(callback));
    }
}
