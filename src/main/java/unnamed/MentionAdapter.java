package unnamed;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * The users offered for an @mention while a comment is typed: avatar and name.
 */
public class MentionAdapter extends BaseQuickAdapter<UserInfoEntity, BaseViewHolder> {

    public MentionAdapter(List<UserInfoEntity> users) {
        super(R.layout.item_avatar_name_text, users);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoEntity item) {
        CustomRoundedImageView avatar = helper.getView(R.id.avatar_image_view);
        avatar.loadCircle(item);
        helper.setText(R.id.nickname, item.getShowUserName()).setText(R.id.content_text, "");
    }
}
