package unnamed;

import android.content.Context;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * Rows of related users: avatar, name and why they are related (or that I follow them).
 */
public class RelatedUsersAdapter extends BaseQuickAdapter<FoundRecommendUserEntity, BaseViewHolder> {

    public final Context context;

    public RelatedUsersAdapter(Context context, List<FoundRecommendUserEntity> data) {
        super(R.layout.item_avatar_name_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundRecommendUserEntity item) {
        CustomRoundedImageView avatar = helper.getView(R.id.avatar_image_view);
        avatar.loadCircle(item.getUserInfo());
        boolean following = item.getUserInfo() != null && item.getUserInfo().getIsFollow() == 1;
        helper.setText(R.id.nickname, item.getUserInfo() != null ? item.getUserInfo().getShowUserName() : "")
                .setText(R.id.content_text, following ? "已关注" : item.getText());
    }
}
