package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.RoomCoupleRuleImageItemViewBinder;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.RoomCoupleRuleTitleItemViewBinder;

/**
 * Couple rule list: the intro text row, then each rule image with its rose and gift text.
 */
public class CoupleRuleAdapter extends MultiTypeAdapter {

    public CoupleRuleAdapter() {
        register(CoupleRuleTitleItem.class, new RoomCoupleRuleTitleItemViewBinder());
        register(RoomCoupleRuleImageEntity.class, new RoomCoupleRuleImageItemViewBinder());
    }
}
