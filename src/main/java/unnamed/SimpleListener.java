package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;

import java.util.List;

/**
 * The view of RecommendPresenter: it hands on the recommended users it loaded, with the cursor of
 * the next page (empty on the last), or null when the load failed.
 */
public interface SimpleListener extends BaseView {
    void onRecommendUsersLoaded(List<FoundRecommendUserEntity> users, String next);
}
