package unnamed;

import com.bramelix.yingsi.core.bo.mine.PayPriceItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * The recharge items offered for a top-up: what one gets and what it costs.
 */
public class PayPriceAdapter extends BaseQuickAdapter<PayPriceItemEntity, BaseViewHolder> {

    public PayPriceAdapter(List<PayPriceItemEntity> items) {
        super(R.layout.item_avatar_name_text, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayPriceItemEntity item) {
        helper.setText(R.id.nickname, item.getValueText())
                .setText(R.id.content_text, item.getPriceYuanText());
    }
}
