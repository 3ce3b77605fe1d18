/*
 * List adapter that binds each group entry to an item_group_info row, filling in its icon, name
 * and description.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;

import java.util.List;

public class GroupInfoAdapter2 extends BaseItemAdapter<GroupInfoItemEntity> {

    public GroupInfoAdapter2(@Nullable List<GroupInfoItemEntity> data) {
        super(R.layout.item_group_info, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, GroupInfoItemEntity item) {
        // The avatar loads through CustomImageView.load, with app_gray passed for both color
        // resources.
        CustomImageView groupImg = helper.getView(R.id.img_icon);
        groupImg.load(item.getGroupAvatar(),R.color.app_gray, R.color.app_gray);
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getGroupName());
        ((TextView) helper.getView(R.id.tv_desc)).setText(item.getGroupDesc());
    }
}
