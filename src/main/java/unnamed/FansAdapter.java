package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.FansEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

/**
 * Fan rows: avatar (opens the fan's home page) and name, with the search keyword highlighted.
 */
public class FansAdapter extends BaseItemAdapter<FansEntity> {
    public final Activity activity;
    public String keyword;

    public FansAdapter(Activity activity, @Nullable List<FansEntity> data) {
        super(R.layout.item_search_maker_layout, data);
        this.activity = activity;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, FansEntity item) {
        UserInfoEntity userInfo = item.userInfo;
        String nickName = userInfo != null ? userInfo.getShowUserName() : null;

        AvatarLayout avatar = holder.getView(R.id.iv_avatar);
        avatar.setUserInfo(userInfo);
        avatar.setOnClickListener(view -> PersonalHomePageActivity.Companion.start(activity, userInfo));

        TextView tvNickname = holder.getView(R.id.tv_nickname);
        SpannableBuilder.SpanItem spanItem = null;
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(nickName)) {
            spanItem = new SpannableBuilder(nickName).find(keyword);
        }
        if (spanItem != null) {
            SpannableBuilder sb = new SpannableBuilder(nickName);
            sb.applyColor(R.color.color_ff5581, spanItem);
            tvNickname.setText(sb.build());
        } else {
            tvNickname.setText(nickName);
        }
    }
}
