package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.CandyRecordEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.CandyListDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.CandyGetItemViewBinder;

/**
 * The candies sent in the room, each with its take button.
 */
public class CandyRecordAdapter extends MultiTypeAdapter {

    public CandyRecordAdapter(CandyListDialog dialog, RoomController roomStatus) {
        register(CandyRecordEntity.class, new CandyGetItemViewBinder(dialog, this, roomStatus));
    }
}
