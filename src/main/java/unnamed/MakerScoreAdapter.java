package unnamed;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.mine.MakerScoreEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The matchmaker's score records: title, date and the points gained or spent.
 */
public class MakerScoreAdapter extends BaseQuickAdapter<MakerScoreEntity, BaseViewHolder> {

    public MakerScoreAdapter(@Nullable List<MakerScoreEntity> data) {
        super(R.layout.item_maker_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakerScoreEntity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getDateString())
                .setText(R.id.tv_num, item.getNumValueText());
    }
}
