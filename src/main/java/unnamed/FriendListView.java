/*
 * Receives refreshed or appended friend pages with a cursor, user id lists with a total, and
 * load-start and error signals.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

import java.util.List;

public interface FriendListView extends BaseView {
    void onFriendsRefreshed(List<UserFriendEntity> list, String cursor);

    void onFriendsLoadedMore(List<UserFriendEntity> list, String cursor);

    void onUserIdsLoaded(List<String> list, int total);

    void onLoadStart();

    void onError();
}
