package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The row of avatars of the users who sent gifts to a post.
 */
public class GiftUserAdapter extends BaseQuickAdapter<CircleGiftInfoEntity, BaseViewHolder> {

    public GiftUserAdapter(List<CircleGiftInfoEntity> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        CustomImageView avatarView = new CustomImageView(parent.getContext());
        int size = Dimens.dp(24);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = Dimens.dp(4);
        avatarView.setLayoutParams(params);
        return createBaseViewHolder(avatarView);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleGiftInfoEntity item) {
        ((CustomImageView) helper.itemView).loadAvatar(item.getAvatarUrl());
    }
}
