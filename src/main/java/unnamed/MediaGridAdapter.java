package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.CircleInfoMediaEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A post's photos in a grid of spanCount square cells across the screen.
 */
public class MediaGridAdapter extends BaseQuickAdapter<CircleInfoMediaEntity, BaseViewHolder> {

    public final int spanCount;

    public MediaGridAdapter(int spanCount, List<CircleInfoMediaEntity> data) {
        super(data);
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int gap = Dimens.dp(4);
        int width = parent.getWidth() > 0 ? parent.getWidth() : ScreenUtils.getScreenWidth();
        int size = width / spanCount - gap;
        CustomImageView imageView = new CustomImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(0, 0, gap, gap);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleInfoMediaEntity item) {
        ((CustomImageView) helper.itemView).load(item.getUrlShow());
    }
}
