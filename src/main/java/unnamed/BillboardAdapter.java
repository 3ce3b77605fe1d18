package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;

import java.util.List;

/**
 * Rows of users now in a blind-date room: avatar and name. The screen opens the room on a tap.
 */
public class BillboardAdapter extends BaseItemAdapter<MyFirendsBlindDateEntity> {

    public BillboardAdapter(Activity activity, List<MyFirendsBlindDateEntity> data) {
        super(R.layout.item_search_maker_layout, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, MyFirendsBlindDateEntity item) {
        ((AvatarLayout) holder.getView(R.id.iv_avatar)).setUserInfo(item.getUserInfo());
        holder.setText(R.id.tv_nickname, item.getNickName());
    }
}
