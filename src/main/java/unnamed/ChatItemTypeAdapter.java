package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.bo.letter.LetterSession;

/**
 * Maps each chat list item class to the adapter that draws it.
 */
public class ChatItemTypeAdapter extends MultiTypeBaseAdapter {

    public ChatItemTypeAdapter(Activity activity) {
        register(CreateGroupItem.class, new CreateGroupAdapter(activity));
        register(LetterSession.class, new LetterSessionAdapter(activity));
        register(GroupInfoItemEntity.class, new GroupInfoAdapter(activity));
    }
}
