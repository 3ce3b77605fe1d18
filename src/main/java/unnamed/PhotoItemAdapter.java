package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The mine page's row of life photos: square tiles of itemSize pixels; an entry marked as the add
 * button shows the add icon instead of a photo.
 */
public class PhotoItemAdapter extends BaseQuickAdapter<UserAlbumEntity, BaseViewHolder> {

    public final int itemSize;

    public PhotoItemAdapter(Context context, List<UserAlbumEntity> data, int itemSize) {
        super(data);
        this.mContext = context;
        this.itemSize = itemSize;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        CustomImageView imageView = new CustomImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemSize, itemSize);
        params.rightMargin = Dimens.dp(6);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRound(Dimens.dp(6));
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAlbumEntity item) {
        CustomImageView imageView = (CustomImageView) helper.itemView;
        if (item.isAddButton()) {
            imageView.setImageResource(R.drawable.room_cover_add);
        } else {
            imageView.load(item.getImage());
        }
    }
}
