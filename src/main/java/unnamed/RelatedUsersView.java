package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;

import java.util.List;

/**
 * Users related to one user (whose uid the view gives), paged by RelatedUsersPresenter.
 */
public interface RelatedUsersView extends PagedListView<FoundRecommendUserEntity> {

    long getUid();

    /** The first page after a refresh: replaces the list. */
    void onRefreshed(List<FoundRecommendUserEntity> data, String next);

    void onMoreLoaded(List<FoundRecommendUserEntity> data, String next);

    void onLoadError();

    @Override
    default void onRefreshSuccess(List<FoundRecommendUserEntity> list, String nextCursor) {
        onRefreshed(list, nextCursor);
    }

    @Override
    default void onLoadMoreSuccess(List<FoundRecommendUserEntity> list, String nextCursor) {
        onMoreLoaded(list, nextCursor);
    }

    @Override
    default void onRefreshFailed() {
        onLoadError();
    }

    @Override
    default void onError() {
        onLoadError();
    }
}
