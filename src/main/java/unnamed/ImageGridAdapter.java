package unnamed;

import com.bramelix.yingsi.core.bo.cos.UploadFileEntity;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Grid of picked images (UploadFileEntity) followed by the add tile (AddImageItem).
 */
public class ImageGridAdapter extends MultiTypeAdapter {

    public ImageGridAdapter() {
        register(UploadFileEntity.class, new UploadPreviewAdapter());
        register(AddImageItem.class, new ImageAddDelegate());
    }

    /** The view type index the item is drawn with. */
    public int getItemTypeIndex(Object item) {
        return getTypePool().firstIndexOf(item.getClass());
    }

    public void refreshItems(List<?> items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
