package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

import java.util.List;

/**
 * Callbacks for loading a friend list. Only the two load callbacks carry list data.
 */
public interface FriendListView extends BaseView {
    void onFriendsRefreshed(List<UserFriendEntity> list, String str);

    void onFriendsLoadedMore(List<UserFriendEntity> list, String str);

    void onUserIdsLoaded(List<String> list, int i);

    void onLoadStart();

    void onError();
}
