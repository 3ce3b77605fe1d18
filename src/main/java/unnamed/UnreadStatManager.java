package unnamed;

import com.bramelix.yingsi.core.sp.MessageUnreadSp;

/**
 * The unread statistics of the signed-in user; reset when the user logs out.
 */
public class UnreadStatManager {
    private static final UnreadStatManager INSTANCE = new UnreadStatManager();

    public static UnreadStatManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        MessageUnreadSp.getInstance().clear();
    }
}
