package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.home.YsLikeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * Rows of the users who liked a post: avatar, nickname (the searched part highlighted) and
 * whether we follow each other.
 */
public class PraiseYsListAdapter extends BaseQuickAdapter<YsLikeEntity, BaseViewHolder> {

    public final Context context;
    public String keyword;

    public PraiseYsListAdapter(Context context, List<YsLikeEntity> data) {
        super(R.layout.item_avatar_name_text, data);
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, YsLikeEntity item) {
        CustomRoundedImageView avatar = helper.getView(R.id.avatar_image_view);
        String name = item.userInfo != null ? item.userInfo.getShowUserName() : "";
        avatar.loadCircle(item.userInfo);
        SpanTextBuilder builder = new SpanTextBuilder(name);
        if (!TextUtils.isEmpty(keyword) && name.contains(keyword)) {
            builder.highlight(keyword);
        }
        helper.setText(R.id.nickname, builder.build())
                .setText(R.id.content_text, item.isSelf() ? "" : item.isTwo() ? "互相关注" : item.isFollow() ? "已关注" : "");
    }
}
