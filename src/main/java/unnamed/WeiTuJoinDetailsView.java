package unnamed;

import com.bramelix.yingsi.core.bo.home.WeiTuJoinFloorEntity;

/**
 * The floors (participations) of one post.
 */
public interface WeiTuJoinDetailsView extends PagedListView<WeiTuJoinFloorEntity> {

    String getCid();
}
