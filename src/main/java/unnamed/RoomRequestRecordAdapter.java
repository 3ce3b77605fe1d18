/*
 * Multi-type list adapter whose only registered item type is RoomRequestRecordEntity, rendered by
 * a RoomRequestAdapter that is given this adapter and the room controller.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity;

import java.util.List;

public class RoomRequestRecordAdapter extends MultiTypeBaseAdapter {

    public RoomRequestRecordAdapter(RoomController roomController) {
        super();

        register(RoomRequestRecordEntity.class, new RoomRequestAdapter(this, roomController));
    }

    /**
     * Linear scan that returns true at the first record whose user has isVip equal to 1 and whose
     * isAgree is false. Items of other types are skipped, and an empty list gives false.
     */
    public boolean hasPendingVipRequest() {
        List list = getItems();
        for (Object item : list) {
            if (item instanceof RoomRequestRecordEntity) {
                RoomRequestRecordEntity record = (RoomRequestRecordEntity) item;
                // getUserInfo must be non-null for every record, or this line throws.
                if (record.getUserInfo().getIsVip() == 1 && !record.isAgree) {
                    return true;
                }
            }
        }
        return false;
    }
}
