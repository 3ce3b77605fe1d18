package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.group.GroupMemberEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The avatar strip of a group's members on the group details page; the page handles the taps.
 */
public class LetterGroupMemberAdapter extends BaseItemAdapter<GroupMemberEntity> {

    public LetterGroupMemberAdapter(Activity activity, @Nullable List<GroupMemberEntity> data) {
        super(R.layout.item_letter_group_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberEntity item) {
        AvatarLayout avatar = helper.getView(R.id.avatar);
        avatar.setUserInfo(item.getUserInfo());
    }
}
