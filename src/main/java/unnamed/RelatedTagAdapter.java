package unnamed;

import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.ui.activitys.tag.adapter.RelatedTagItemViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The strip of topics related to the one on screen.
 */
public class RelatedTagAdapter extends MultiTypeAdapter {

    public RelatedTagAdapter() {
        register(TagInfoEntity.class, new RelatedTagItemViewBinder(this));
    }
}
