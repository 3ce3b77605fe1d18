package unnamed;

import com.bramelix.yingsi.core.bo.mine.UserBlackInfoEntity;

import java.util.List;

/**
 * The blacklist page: pages of blocked users and the outcome of removing one.
 */
public interface BlackListView extends BaseView {

    void onRefreshSuccess(List<UserBlackInfoEntity> users, String nextCursor);

    void onLoadMoreSuccess(List<UserBlackInfoEntity> users, String nextCursor);

    void onRemoveSuccess(int position);

    void onRefreshComplete();

    void onError();
}
