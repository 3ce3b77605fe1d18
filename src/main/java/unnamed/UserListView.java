package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

/**
 * The users I like, page by page. A failed refresh ends the loading (onLoadEnd).
 */
public interface UserListView extends PagedListView<UserFriendEntity> {

    void onLoadEnd();

    @Override
    default void onRefreshFailed() {
        onLoadEnd();
    }
}
