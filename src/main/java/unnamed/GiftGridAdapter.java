package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * One page of the gift grid: icon, name and price of each gift; a tap gives that gift (its price
 * as the value).
 */
public class GiftGridAdapter extends BaseQuickAdapter<GiftItemEntity, BaseViewHolder> {

    public interface OnGiftClickListener {
        void onGiftClick(GiftItemEntity entity, long value);
    }

    public final Activity activity;
    public OnGiftClickListener onGiftClickListener;

    public GiftGridAdapter(Activity activity, List<GiftItemEntity> gifts, RecyclerView recyclerView) {
        super(R.layout.item_gift, gifts);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            GiftItemEntity gift = getItem(position);
            if (gift != null && onGiftClickListener != null) {
                onGiftClickListener.onGiftClick(gift, gift.getgPrice());
            }
        });
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        onGiftClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItemEntity item) {
        CustomImageView icon = helper.getView(R.id.gift_icon);
        icon.loadImage(item.getImgSmall());
        helper.setText(R.id.gift_name, item.getgName())
                .setText(R.id.gift_rose_num, item.getgPriceText());
    }
}
