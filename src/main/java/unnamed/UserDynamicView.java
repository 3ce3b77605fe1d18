package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.List;

/**
 * One user's posts, paged by UserDynamicPresenter.
 */
public interface UserDynamicView extends PagedListView<CircleInfoItemEntity> {

    /** Whose posts are listed. */
    int getUid();

    /** The first page after a refresh: replaces the list. */
    void onRefreshDataLoaded(List<CircleInfoItemEntity> items, String nextPageToken);

    void onMoreDataLoaded(List<CircleInfoItemEntity> items, String nextPageToken);

    /** A refresh failed. */
    void onLoadFailed();

    @Override
    default void onRefreshSuccess(List<CircleInfoItemEntity> list, String nextCursor) {
        onRefreshDataLoaded(list, nextCursor);
    }

    @Override
    default void onLoadMoreSuccess(List<CircleInfoItemEntity> list, String nextCursor) {
        onMoreDataLoaded(list, nextCursor);
    }

    @Override
    default void onRefreshFailed() {
        onLoadFailed();
    }
}
