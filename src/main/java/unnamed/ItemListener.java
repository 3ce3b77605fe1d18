package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.pay.VIPTextTipsEntity;
import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The member services list, one row per item type: 0 a VIP option (RechargeEntity) with its buy
 * button, 2 a VIP tip (VIPTextTipsEntity), 1 and 3 spacing between the sections.
 */
public class ItemListener extends BaseQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public ItemListener(Activity activity, List<BaseMultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_vip_recharge
                : viewType == 2 ? R.layout.item_vip_text_tips : R.layout.item_vip_space;
        return createBaseViewHolder(mLayoutInflater.inflate(layout, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        if (item instanceof RechargeEntity) {
            RechargeEntity recharge = (RechargeEntity) item;
            helper.setText(R.id.tv_name, recharge.getName());
            helper.setText(R.id.tv_price, recharge.getPriceText());
            helper.addOnClickListener(R.id.btnBuyVip);
        } else if (item instanceof VIPTextTipsEntity) {
            helper.setText(R.id.vip_tips_text_view, ((VIPTextTipsEntity) item).getText());
        }
    }
}
