package unnamed;

import android.content.Context;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.home.WeiTuJoinFloorEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * Rows of a post's floors: the media, who joined with which title, and the date.
 */
public class WeiTuJoinFloorAdapter extends BaseQuickAdapter<WeiTuJoinFloorEntity, BaseViewHolder> {

    public final Context context;

    public WeiTuJoinFloorAdapter(Context context, List<WeiTuJoinFloorEntity> data) {
        super(R.layout.item_avatar_name_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiTuJoinFloorEntity item) {
        CustomRoundedImageView media = helper.getView(R.id.avatar_image_view);
        media.load(item.getMediaUrl());
        helper.setText(R.id.nickname, item.getUserName() + " " + item.getJoinTitleText())
                .setText(R.id.content_text, item.getDateText());
    }
}
