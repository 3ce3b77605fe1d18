package unnamed;

import com.bramelix.yingsi.core.bo.room.RoomUserGiftGiveEntity;
import com.bramelix.yingsi.ui.activitys.room.adapters.RoomContributionRecordItemViewBinder;

/**
 * The room's gift givers, one row per giver with the roses given, paged as the list scrolls.
 */
public class ContributionAdapter extends MultiTypeBaseAdapter {

    public ContributionAdapter(RoomController roomStatus) {
        register(RoomUserGiftGiveEntity.class, new RoomContributionRecordItemViewBinder(roomStatus));
    }
}
