package unnamed;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity;

import java.util.List;

/**
 * VIP grade rows: the grade's icon and name.
 */
public class VipGradeAdapter extends BaseItemAdapter<UserVIPGradeEntity> {

    public VipGradeAdapter(List<UserVIPGradeEntity> data) {
        super(R.layout.item_vip_grade, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, UserVIPGradeEntity item) {
        ((CustomImageView) holder.getView(R.id.vip_icon_view)).load(item.getImage());
        holder.setText(R.id.vip_text_view, item.getName());
    }
}
