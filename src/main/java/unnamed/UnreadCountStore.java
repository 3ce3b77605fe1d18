package unnamed;

import com.bramelix.yingsi.core.dao.entities.DBLetterSession;

import java.util.List;

/**
 * Unread letter counts, summed from the sessions stored for the logged-in user. Reads the
 * database, so callers run it off the main thread.
 */
public class UnreadCountStore {

    public static int getNewsUnreadCount() {
        return sum(LetterSessionManager.getPrivateSessions());
    }

    public static int getGroupUnreadCount() {
        return sum(LetterSessionManager.getGroupSessions());
    }

    private static int sum(List<DBLetterSession> sessions) {
        int count = 0;
        for (DBLetterSession session : sessions) {
            count += session.getUnread_count();
        }
        return count;
    }
}
