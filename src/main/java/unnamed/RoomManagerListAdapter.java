package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import me.drakeet.multitype.Items;

/**
 * The room's managers, one row each; a row is dropped once the server has removed that manager.
 */
public class RoomManagerListAdapter extends MultiTypeBaseAdapter {

    public RoomManagerListAdapter(RoomController roomStatus) {
        register(UserInfoEntity.class, new ManagerListAdapter(this, roomStatus));
    }

    public void removeItem(Object item) {
        Items items = new Items(getItems());
        if (items.remove(item)) {
            setItems(items);
        }
    }
}
