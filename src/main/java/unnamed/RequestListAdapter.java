package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.RoomRequestListRecordItemViewBinder;

/**
 * The queue of users waiting to go on mic, one row per request.
 */
public class RequestListAdapter extends MultiTypeAdapter {

    public RequestListAdapter(RoomController roomStatus) {
        register(RoomRequestRecordEntity.class, new RoomRequestListRecordItemViewBinder(roomStatus));
    }
}
