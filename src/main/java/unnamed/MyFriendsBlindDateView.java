/*
 * Callbacks for a paged list screen: refresh or load-more success with the entries and the next
 * cursor, and two error signals.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;

import java.util.List;

public interface MyFriendsBlindDateView extends BaseView {
    void onRefreshError();

    void onLoadMoreSuccess(List<MyFirendsBlindDateEntity> list, String cursor);

    void onRefreshSuccess(List<MyFirendsBlindDateEntity> list, String cursor);

    void onError();
}
