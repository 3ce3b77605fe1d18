/*
 * Binds day-income rows of three text fields into item views and picks each row's background
 * drawable from its place in the adapter's list.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.mine.DayIncomeCountDataEntity;

import java.util.List;

public class DayIncomeAdapter extends BaseItemAdapter<DayIncomeCountDataEntity.DayIncomeCountColEntity> {

    public DayIncomeAdapter(@Nullable List<DayIncomeCountDataEntity.DayIncomeCountColEntity> data) {
        super(R.layout.item_day_income, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, DayIncomeCountDataEntity.DayIncomeCountColEntity item) {
        LinearLayout rootView = helper.getView(R.id.ll_root);
        TextView tvColOne = helper.getView(R.id.tvColOne);
        TextView tvColTwo = helper.getView(R.id.tvColTwo);
        TextView tvDesc = helper.getView(R.id.tvDesc);

        tvColOne.setText(item.colOne);
        tvColTwo.setText(item.colTwo);
        tvDesc.setText(item.desc);

        // The position comes from indexOf, so equal items all take the first match's index. With
        // several rows the last row gets the middle background and every other row gets the bottom
        // one; e.g. with 3 rows, index 2 gets middle and indexes 0 and 1 get bottom. A single row
        // gets middle.
        int curPos = mData.indexOf(item);
        int count = mData.size();
        if (count > 1) {
            if (curPos + 1 == count) {
                rootView.setBackgroundResource(R.drawable.income_item_bg_middle);
            } else {
                rootView.setBackgroundResource(R.drawable.income_item_bg_bottom);
            }
        } else {
            rootView.setBackgroundResource(R.drawable.income_item_bg_middle);
        }
    }
}
