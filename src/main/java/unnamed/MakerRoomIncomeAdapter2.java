package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One room's bonus records: what was earned, when, and the voucher amount in yuan.
 */
public class MakerRoomIncomeAdapter2 extends BaseQuickAdapter<MakerRoomIncomeDetailsEntity, BaseViewHolder> {
    public final Activity activity;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public MakerRoomIncomeAdapter2(Activity activity, @Nullable List<MakerRoomIncomeDetailsEntity> data) {
        super(R.layout.item_maker_score, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MakerRoomIncomeDetailsEntity item) {
        helper.setText(R.id.tv_title, item.getText())
                .setText(R.id.tv_time, dateFormat.format(new Date(item.getFirstTime() * 1000L)))
                .setText(R.id.tv_num, "+" + FormatUtils.pennyToYuan((int) item.getVoucherReal()));
    }
}
