package unnamed;

import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * The topics someone follows, then topics recommended to follow: icon, #name and the post count.
 */
public class FollowersTagsAdapter extends KeywordRowAdapter {

    public FollowersTagsAdapter(Fragment fragment, List<BaseMultiItemEntity> data) {
        super(data);
    }

    @Override
    protected boolean bindRow(BaseViewHolder helper, CustomRoundedImageView picture, BaseMultiItemEntity item) {
        if (!(item instanceof TagInfoEntity)) {
            return false;
        }
        TagInfoEntity tag = (TagInfoEntity) item;
        picture.load(ImageUrlUtils.getResizedUrl(tag.getAvatar(), 200));
        helper.setText(R.id.nickname, highlight(tag.getNameText()))
                .setText(R.id.content_text, tag.getIsFollow() == 1 ? "已关注" : tag.getNumText());
        return true;
    }

    @Override
    protected String placeholderText() {
        return "还没有关注任何话题";
    }
}
