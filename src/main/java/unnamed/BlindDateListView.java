package unnamed;

import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;

import java.util.List;

/**
 * View side of MyFriendsBlindDatePresenter: friends' blind-date pages by cursor.
 */
public interface BlindDateListView extends BaseView {

    void onRefreshSuccess(List<MyFirendsBlindDateEntity> list, String nextCursor);

    void onLoadMoreSuccess(List<MyFirendsBlindDateEntity> list, String nextCursor);

    void onRefreshError();

    void onError();
}
