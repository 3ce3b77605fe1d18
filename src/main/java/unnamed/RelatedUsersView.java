package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;

import java.util.List;

/**
 * Users related to one user (whose uid the view gives).
 */
public interface RelatedUsersView extends BaseView {

    long getUid();

    /** The first page after a refresh: replaces the list. */
    void onRefreshed(List<FoundRecommendUserEntity> data, String next);

    void onMoreLoaded(List<FoundRecommendUserEntity> data, String next);

    void onLoadError();
}
