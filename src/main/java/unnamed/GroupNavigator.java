package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportActivity;

/**
 * Opens the report screen for a user, a group or a room.
 */
public final class GroupNavigator {

    public static void openReport(Activity activity, long groupId) {
        LetterUserReportActivity.startFromGroup(activity, groupId);
    }

    /**
     * The report screen's second kind carries the room id as its rmId.
     */
    public static void reportRoom(Activity activity, long roomId) {
        LetterUserReportActivity.startFromMessage(activity, roomId);
    }

    public static void navigate(Activity activity, long roomId) {
        reportRoom(activity, roomId);
    }
}
