package unnamed;

import com.bramelix.yingsi.core.bo.home.TagInfoEntity;

import java.util.List;

/**
 * The topics someone follows, filtered by a part of the name, with topics recommended after them.
 */
public interface FollowersTagsView extends BaseView {

    long getUid();

    String getSearchKeyword();

    void onRefreshFinished();

    /** The first page after a refresh: replaces the list. */
    void onTagsRefreshed(List<TagInfoEntity> tags, String nextCursor);

    /** A further page of followed topics. */
    void onTagsLoaded(List<TagInfoEntity> tags, String nextCursor);

    /** A page of recommended topics. */
    void onMoreTagsLoaded(List<TagInfoEntity> tags, String moreCursor);

    void moveTagToTop(TagInfoEntity tag);

    void refreshEmptyState();

    void onError();
}
