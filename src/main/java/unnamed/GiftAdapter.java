package unnamed;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The rows of users who sent gifts to a post: avatar, name and how many gifts. Placeholder
 * (invented) items stay blank.
 */
public class GiftAdapter extends BaseQuickAdapter<CircleGiftInfoEntity, BaseViewHolder> {

    public GiftAdapter(List<CircleGiftInfoEntity> data) {
        super(R.layout.item_circle_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleGiftInfoEntity item) {
        boolean invented = item.isInventedItem();
        CustomImageView avatarView = helper.getView(R.id.user_avatar_image_view);
        avatarView.loadAvatar(item.getGender(), invented ? null : item.getAvatarUrl(), true);
        helper.setText(R.id.user_name_view, invented ? "" : item.getUserName());
        helper.setText(R.id.gift_num_text_view, invented ? "" : item.getGiftNumText());
    }
}
