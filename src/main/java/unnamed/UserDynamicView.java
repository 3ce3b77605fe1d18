package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.List;

/**
 * One user's posts, page by page.
 */
public interface UserDynamicView extends BaseView {

    /** Whose posts are listed. */
    int getUid2();

    /** The first page after a refresh: replaces the list. */
    void onRefreshDataLoaded(List<CircleInfoItemEntity> items, String nextPageToken);

    void onMoreDataLoaded(List<CircleInfoItemEntity> items, String nextPageToken);

    /** A further page failed. */
    void onError();

    /** A refresh failed. */
    void onLoadFailed();
}
