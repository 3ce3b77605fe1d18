package unnamed;

import com.bramelix.yingsi.core.bo.mine.UserNoticeEntity;

import java.util.List;

/**
 * The system notices page: the pages SystemNoticePresenter loads, with the server's next cursor.
 */
public interface NoticeView extends BaseView {

    /** A first page (first load or pull-to-refresh): replaces the list. */
    void onRefreshSuccess(List<UserNoticeEntity> list, String pageToken);

    /** A following page: added after the current list. */
    void onLoadMoreSuccess(List<UserNoticeEntity> list, String pageToken);

    /** A first page failed. */
    void onNoMoreData();

    /** A following page failed. */
    void onError();
}
