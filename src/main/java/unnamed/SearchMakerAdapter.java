/*
 * Binds a search result row for a user: an avatar that opens the user's personal home page, the
 * nickname with the search keyword highlighted, a gender icon, a VIP-aware badge and an action
 * area. The keyword is set through setSearchKeyword and read on each bind.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.SearchMakerEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

public class SearchMakerAdapter extends BaseItemAdapter<SearchMakerEntity> {
    public final Activity activity;
    /**
     * Null until setSearchKeyword is called; TextUtils.isEmpty treats null as empty, so rows get
     * no highlight then.
     */
    public String searchKeyword;

    public SearchMakerAdapter(Activity activity, @Nullable List<SearchMakerEntity> data) {
        super(R.layout.item_search_maker_layout, data);
        this.activity = activity;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, SearchMakerEntity entity) {
        // Defaults used when the entity has no user info: empty nickname, gender 1 (male icon) and
        // the non-VIP badge background.
        String nickName = "";
        int gender = 1;
        boolean isVip = false;
        UserInfoEntity userInfo = entity.getUserInfo();
        if (userInfo != null) {
            isVip = (userInfo.getIsVip() == 1);
            gender = (userInfo.getGender());
            nickName = (userInfo.getNickName());
        }

        AvatarLayout avatar = holder.getView(R.id.iv_avatar);
        avatar.setUserInfo(userInfo);
        avatar.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                PersonalHomePageActivity.Companion.start(SearchMakerAdapter.this.getActivity(), userInfo);
            }
        });

        TextView tvNickname = holder.getView(R.id.tv_nickname);
        String result = nickName;
        // Highlights only when both keyword and nickname are non-empty and find locates the
        // keyword; every other case shows the plain nickname.
        if (!TextUtils.isEmpty(this.searchKeyword) && !TextUtils.isEmpty(nickName)) {
            SpannableBuilder.SpanItem spanItem = new SpannableBuilder(nickName).find(this.searchKeyword);
            if (spanItem != null) {
                SpannableBuilder sb = new SpannableBuilder(nickName);
                int highlightColor = R.color.color_ff5581;
                sb.applyColor(highlightColor, spanItem);
                tvNickname.setText(sb.build());
            } else {
                tvNickname.setText(result);
            }
        } else {
            tvNickname.setText(result);
        }

        ImageView ivGender = holder.getView(R.id.iv_gender);
        // Any gender value other than 1 shows the female icon.
        if (gender == 1) {
            ivGender.setImageResource(R.mipmap.tx_gender_male);
        } else {
            ivGender.setImageResource(R.mipmap.tx_gender_female);
        }
        bindBadge(isVip, holder, entity);

        updateActionVisibility(holder, entity);

    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The user's own entry never shows actions; other entries show them only when getRoom() is
     * non-zero, e.g. room 0 hides the area.
     */
    public final void updateActionVisibility(com.chad.library.adapter.base.BaseViewHolder holder, SearchMakerEntity entity) {
        LinearLayout llActions = holder.getView(R.id.ll_actions);
        if (entity.isSelf()) {
            llActions.setVisibility(View.GONE);
            return;
        }
        if (entity.getRoom() != 0) {
            llActions.setVisibility(View.VISIBLE);
            return;
        }
        llActions.setVisibility(View.GONE);
    }

    public final void bindBadge(boolean isVip, com.chad.library.adapter.base.BaseViewHolder holder, SearchMakerEntity entity) {
        TextView mBadge = holder.getView(R.id.item_search_maker_badge_view);
        String posAgeHeight = UserInfoTextFormatter.formatDefaultPosAgeHeight(entity.getUserInfo());
        mBadge.setText(posAgeHeight);
        // The text is set even when empty, and an empty string hides the badge rather than showing
        // a blank background.
        if (TextUtils.isEmpty(posAgeHeight)) {
            mBadge.setVisibility(View.GONE);
        } else {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setBackgroundResource(isVip ? R.mipmap.ic_vip_badge_bg : R.mipmap.ic_badge_bg);
        }
    }

    /**
     * Only stores the keyword; rows already bound keep their old highlight until convert runs for
     * them again.
     */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }
}
