package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * Counts a user card picked to be sent in a letter, as an analytics event.
 */
public class UserCardRecorder {

    public static void record(UserInfoEntity userInfo) {
        Analytics.onEvent("letter_select_user_card");
    }
}
