package unnamed;

import android.content.Context;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.home.RedPocketReceiveDetailsTitleEntity;
import com.bramelix.yingsi.core.bo.redpocket.RedPocketDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * Rows of a red packet's receivers (avatar, name, text and amount), and group titles between them.
 */
public class RedPocketDetailsAdapter extends BaseQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public final Context context;

    public RedPocketDetailsAdapter(Context context, List<BaseMultiItemEntity> data) {
        super(R.layout.item_avatar_name_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        CustomRoundedImageView avatar = helper.getView(R.id.avatar_image_view);
        if (item instanceof RedPocketDetailEntity) {
            RedPocketDetailEntity detail = (RedPocketDetailEntity) item;
            avatar.loadCircle(detail.getUserInfo());
            helper.setText(R.id.nickname, detail.getUserInfo() != null ? detail.getUserInfo().getShowUserName() : detail.getText())
                    .setText(R.id.content_text, FormatUtils.formatMoney(detail.getMoney()) + "元");
        } else if (item instanceof RedPocketReceiveDetailsTitleEntity) {
            avatar.setImageDrawable(null);
            helper.setText(R.id.nickname, ((RedPocketReceiveDetailsTitleEntity) item).getGroupTitle())
                    .setText(R.id.content_text, "");
        }
    }
}
