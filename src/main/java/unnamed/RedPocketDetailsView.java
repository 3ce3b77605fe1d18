package unnamed;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

/**
 * Who received a post's red packet.
 */
public interface RedPocketDetailsView extends PagedListView<BaseMultiItemEntity> {

    long getCid();
}
