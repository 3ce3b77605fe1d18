/*
 * Maps three item classes to their row binders, so one list can mix create-group rows, letter
 * sessions and group info entries.
 */
package unnamed;

import android.app.Activity;

import me.drakeet.multitype.MultiTypeAdapter;

import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.bo.letter.LetterSession;

public class ChatItemTypeAdapter extends MultiTypeAdapter {

    public ChatItemTypeAdapter(Activity activity) {
        register(GroupItem.class, new CreateGroupAdapter(activity));
        register(LetterSession.class, new LetterSessionAdapter(activity));
        register(GroupInfoItemEntity.class, new GroupInfoAdapter(activity));
    }
}
