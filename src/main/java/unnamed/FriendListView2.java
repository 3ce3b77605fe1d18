/*
 * Screen callbacks for a friend list: loading, the first and further friend pages with their
 * query, the total count, and errors.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

import java.util.List;

public interface FriendListView2 extends BaseView{

    void showLoading();

    void showFriends(List<UserFriendEntity> list,String queryVal);

    void showFriendTotal(int total);

    void onError();

    void showMoreFriends(List<UserFriendEntity> list,String queryVal);
}
