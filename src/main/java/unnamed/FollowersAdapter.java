package unnamed;

import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * The users someone follows (whether they follow back), then users recommended to follow.
 */
public class FollowersAdapter extends KeywordRowAdapter {

    public FollowersAdapter(Fragment fragment, List<BaseMultiItemEntity> data) {
        super(data);
    }

    @Override
    protected boolean bindRow(BaseViewHolder helper, CustomRoundedImageView picture, BaseMultiItemEntity item) {
        if (item instanceof FollowersEntity) {
            FollowersEntity followed = (FollowersEntity) item;
            picture.loadCircle(followed.userInfo);
            helper.setText(R.id.nickname, highlight(followed.userInfo != null ? followed.userInfo.getShowUserName() : ""))
                    .setText(R.id.content_text, followed.getIsFans() == 1 ? "互相关注" : "已关注");
            return true;
        }
        if (item instanceof FoundRecommendUserEntity) {
            FoundRecommendUserEntity user = (FoundRecommendUserEntity) item;
            picture.loadCircle(user.getUserInfo());
            helper.setText(R.id.nickname, user.getUserInfo() != null ? user.getUserInfo().getShowUserName() : "")
                    .setText(R.id.content_text, user.getText());
            return true;
        }
        return false;
    }

    @Override
    protected String placeholderText() {
        return "还没有关注任何人";
    }
}
