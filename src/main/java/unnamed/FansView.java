package unnamed;

import com.bramelix.yingsi.core.bo.mine.FansEntity;

import java.util.List;

/**
 * A fans list page: whose fans, the nickname filter, and the pages FansPresenter loads.
 */
public interface FansView extends BaseView {

    long getFansUserId();

    String getKeyword();

    /** A first page (first load, refresh or new keyword): replaces the list. */
    void showFans(List<FansEntity> list, String next);

    /** A following page: added after the current list. */
    void appendFans(List<FansEntity> list, String next);

    void stopRefreshing();

    void onError();
}
