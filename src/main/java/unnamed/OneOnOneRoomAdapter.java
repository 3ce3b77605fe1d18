package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity;
import com.bramelix.yingsi.core.bo.home.DynamicAdMultiEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * A grid of blind-date rooms (title and head count), with a banner row (item type 101) spanning
 * the grid between them.
 */
public class OneOnOneRoomAdapter extends BaseQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public final Context context;

    public OneOnOneRoomAdapter(Context context, List<BaseMultiItemEntity> data, RecyclerView recyclerView) {
        super(R.layout.item_blind_date_room, data);
        this.context = context;
        bindToRecyclerView(recyclerView);
    }

    /** The room at position, or null where the banner row is. */
    public BlindDateRoomEntity getRoomItem(int position) {
        BaseMultiItemEntity item = getItem(position);
        return item instanceof BlindDateRoomEntity ? (BlindDateRoomEntity) item : null;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position) instanceof DynamicAdMultiEntity ? 101 : 100;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 101 ? R.layout.item_tag_post : R.layout.item_blind_date_room;
        return createBaseViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        if (item instanceof DynamicAdMultiEntity) {
            List<BannerDataEntity> ads = ((DynamicAdMultiEntity) item).getAdList();
            BannerDataEntity ad = ads != null && !ads.isEmpty() ? ads.get(0) : null;
            CustomImageView image = (CustomImageView) helper.itemView;
            image.loadImage(ad != null && ad.getCommonBannerData() != null ? ad.getCommonBannerData().getImageUrl() : null);
        } else if (item instanceof BlindDateRoomEntity && ((BlindDateRoomEntity) item).getRoomInfo() != null) {
            helper.setText(R.id.room_title_view, ((BlindDateRoomEntity) item).getRoomInfo().getTitle())
                    .setText(R.id.room_num_view, ((BlindDateRoomEntity) item).getRoomInfo().getNumText());
        }
    }
}
