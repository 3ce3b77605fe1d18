package unnamed;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.RoomAngleRuleImageItemViewBinder;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.RoomCoupleRuleTitleItemViewBinder;

/**
 * Angel rule list: the intro text row, then each rule image with its rose text.
 */
public class RuleTypeAdapter extends MultiTypeAdapter {

    public RuleTypeAdapter() {
        register(CoupleRuleTitleItem.class, new RoomCoupleRuleTitleItemViewBinder());
        register(RoomCoupleRuleImageEntity.class, new RoomAngleRuleImageItemViewBinder());
    }

    public void updateItems(List<?> items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
