package unnamed;

import com.bramelix.yingsi.core.bo.home.YsLikeEntity;

/**
 * The users who liked a post, filtered by a part of their nickname.
 */
public interface PraiseYsListView extends PagedListView<YsLikeEntity> {

    long getCid();

    String getMediaKey();

    String getKeyword();
}
