/*
 * Binds bank card items to rows of the bank card list layout, showing only each card's name in the
 * bank name view.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.pay.BankCardBo;

import java.util.List;

public class BankCardAdapter extends BaseItemAdapter<BankCardBo> {

    public BankCardAdapter(@Nullable List<BankCardBo> data) {
        super(R.layout.bank_card_list_item, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, BankCardBo item) {
        helper.setText(R.id.bank_name, item.getName());
    }
}
