package unnamed;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.cos.UploadFileEntity;

/**
 * Grid of picked images (UploadPreviewAdapter) followed by the "add image" tile (ImageAddDelegate).
 */
public class ImageGridAdapter extends MultiTypeAdapter {

    public ImageGridAdapter() {
        register(UploadFileEntity.class, new UploadPreviewAdapter());
        register(AddImageItem.class, new ImageAddDelegate());
    }

    /** The view type rows of this item's class get, as the item decorations key their spacing. */
    public int getItemTypeIndex(Object item) {
        return getTypePool().firstIndexOf(item.getClass());
    }

    public void refreshItems(List<?> items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
