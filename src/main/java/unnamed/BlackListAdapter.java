package unnamed;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.mine.UserBlackInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Blacklist rows: avatar, name and a remove button (a child click on iv_delete).
 */
public class BlackListAdapter extends BaseQuickAdapter<UserBlackInfoEntity, BaseViewHolder> {

    public BlackListAdapter(@Nullable List<UserBlackInfoEntity> data) {
        super(R.layout.item_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBlackInfoEntity item) {
        CustomImageView avatar = helper.getView(R.id.iv_avatar);
        avatar.loadAvatar(item.getUserInfo(), true);
        helper.setText(R.id.tv_name, item.getUserInfo() == null ? "" : item.getUserInfo().getShowUserName());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
