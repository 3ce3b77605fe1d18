package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.List;

/**
 * A topic's feed: the pages of circles posted under one topic (tprsId), paged with the server's cursor.
 */
public interface TopicDynamicView extends BaseView {

    long getTprsId();

    void onRefreshSuccess(List<CircleInfoItemEntity> items, String nextCursor);

    void onLoadMoreSuccess(List<CircleInfoItemEntity> items, String nextCursor);

    /** The server answered without a page. */
    void onLoadFinished();

    void onError();
}
