package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The users on the room's seats, as the room manager sees them (连麦管理), with the uids whose
 * room messages are disabled.
 */
public class RoomManagerAdapter extends MultiTypeBaseAdapter {
    private final Set<Integer> chatDisabledUids = new HashSet<>();

    public RoomManagerAdapter(RoomController roomStatus) {
        register(UserInfoEntity.class, new RoomUserAdapter(roomStatus, this));
    }

    /**
     * The uids whose room messages are disabled; a null list keeps the uids set earlier.
     */
    public void setUsers(List<Integer> uids) {
        if (uids == null) {
            return;
        }
        chatDisabledUids.clear();
        chatDisabledUids.addAll(uids);
        notifyDataSetChanged();
    }

    /**
     * True while the user's messages can still be disabled, i.e. the uid is not in the disabled
     * list; the row then offers 禁言.
     */
    public boolean isChatDisabled(int uid) {
        return !chatDisabledUids.contains(uid);
    }

    public void markChatDisabled(int uid) {
        chatDisabledUids.add(uid);
        notifyDataSetChanged();
    }

    public void markChatEnabled(int uid) {
        chatDisabledUids.remove(uid);
        notifyDataSetChanged();
    }

    /**
     * Redraws the row of a user just taken down from the mic.
     */
    public void markTakenDown(UserInfoEntity user) {
        int position = getItems().indexOf(user);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
