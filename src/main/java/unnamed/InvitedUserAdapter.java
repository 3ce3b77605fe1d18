package unnamed;

import android.content.Context;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * Rows of the users I invited: avatar, nickname and the vouchers each one brought.
 */
public class InvitedUserAdapter extends BaseQuickAdapter<InviteUserEntity, BaseViewHolder> {

    public final Context context;

    public InvitedUserAdapter(Context context, List<InviteUserEntity> data) {
        super(R.layout.item_avatar_name_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteUserEntity item) {
        CustomRoundedImageView avatar = helper.getView(R.id.avatar_image_view);
        avatar.loadCircle(item.getUserAvatarUrl());
        helper.setText(R.id.nickname, item.getUserNickName())
                .setText(R.id.content_text, item.getTicketText());
    }
}
