package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

/**
 * My friends, page by page, and the removal of one.
 */
public interface MyFriendsListView extends PagedListView<UserFriendEntity> {

    /** The friend at position was removed. */
    void onFriendDeleted(int position);
}
