package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.CandyEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.CandySendDialog;


/**
 * The candy dialog's grid: the title row, then one cell per candy that can be sent.
 */
public class CandySendAdapter extends MultiTypeAdapter {

    public CandySendAdapter(CandySendDialog dialog, RoomController roomStatus) {
        register(CandySendTitle.class, new CandySendTitleAdapter());
        register(CandyEntity.class, new CandyAdapter(dialog, roomStatus));
    }
}
