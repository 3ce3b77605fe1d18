/*
 * Callbacks a recent-visitors screen receives: loading, first and later pages with a next-page
 * cursor, visitor ids with a total, and errors.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.RecentVisitorEntity;

import java.util.List;

public interface RecentVisitorView extends BaseView {

    void showLoading();

    void showRecentVisitors(List<RecentVisitorEntity> visitors, String nextCursor);

    void showMoreVisitors(List<RecentVisitorEntity> visitors, String nextCursor);

    void showVisitorIds(List<String> visitorIds, int total);

    void onError();
}
