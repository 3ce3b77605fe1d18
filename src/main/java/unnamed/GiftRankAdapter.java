/*
 * Binds one row of a gift ranking list: avatar, nickname, VIP decorations and the amount given.
 * The first three positions get extra styling, and the first position alone gets two icons.
 * Tapping the avatar opens the user's personal home page with the user id read at bind time. The
 * position comes from mData.indexOf, so it depends on where the item sits in the adapter's data
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.GiftRankItemEntity;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.megvii.meglive_sdk.R;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

public class GiftRankAdapter extends BaseItemAdapter<GiftRankItemEntity> {

    public final Context context;

    public GiftRankAdapter(Context context, @Nullable List<GiftRankItemEntity> data) {
        super(R.layout.item_gift_rank, data);
        this.context = context;
    }

    /**
     * Static accessor used by the anonymous click listener in convert.
     */
    public static Context contextOf(GiftRankAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, GiftRankItemEntity item) {

        CustomImageView avatarView = (CustomImageView) helper.getView(R.id.user_avatar_image_view);
        avatarView.loadAvatar(item.getUserInfo());

        UserInfoEntity userInfo = item.getUserInfo();

        // userId is final so the listener below can capture it. Rows with no user info use 0.
        final int userId;
        boolean isVip = false;

        if (userInfo != null) {
            userId = userInfo.getUId();
            // Only an isVip value of exactly 1 counts as VIP.
            isVip = (userInfo.getIsVip() == 1);
        } else {
            userId = 0;
        }

        // 名称
        NickNameTextView nickNameView = (NickNameTextView) helper.getView(R.id.user_name_view);
        nickNameView.setSpanTextSize(14);
        nickNameView.setUserInfo(userInfo);

        ImageView leftBorderView = (ImageView) helper.getView(R.id.star_a_view);
        ImageView rightBorderView = (ImageView) helper.getView(R.id.star_b_view);

        ImageView topLeftBubbleView = (ImageView) helper.getView(R.id.vip_crown_view);
        ImageView bottomRightBubbleView = (ImageView) helper.getView(R.id.vip_bg_view);

        // Both branches set all four views, because a recycled row would otherwise keep the
        // previous row's visibility.
        if (isVip) {
            leftBorderView.setVisibility(View.VISIBLE);
            rightBorderView.setVisibility(View.VISIBLE);
            topLeftBubbleView.setVisibility(View.VISIBLE);
            bottomRightBubbleView.setVisibility(View.VISIBLE);
        } else {
            leftBorderView.setVisibility(View.GONE);
            rightBorderView.setVisibility(View.GONE);
            topLeftBubbleView.setVisibility(View.GONE);
            bottomRightBubbleView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always carries this row's userId.
        avatarView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // 进入个人详情页
                PersonalHomePageActivity.Companion.start(GiftRankAdapter.contextOf(GiftRankAdapter.this), userId);
            }
        });

        TextView giveVoucherView = (TextView) helper.getView(R.id.gift_bond_value_view);
        // Each branch below sets both the text color and the background, so a reused view never
        // keeps half of the other style.
        giveVoucherView.setText(item.getGiveVoucherText());

        // 前三名，特殊处理一下展示样式
        int index = mData.indexOf(item);
        // indexOf scans the list on each bind and finds the first entry equal to item. For
        // example, index 2 gets the white top-three style and index 3 the plain one.
        if (index < 3) {
            giveVoucherView.setTextColor(ResourceUtils.getColor(R.color.white));
            giveVoucherView.setBackgroundResource(R.drawable.gift_rank_voucher_bg);
        } else {
            giveVoucherView.setTextColor(ResourceUtils.getColor(R.color.gift_rank_voucher_text));
            giveVoucherView.setBackground(null);
        }

        // Only index 0 shows these two icons. Every other row hides them.
        ImageView topLeftIcon = (ImageView) helper.getView(R.id.tag_oval_image_view);
        ImageView topBorderIcon = (ImageView) helper.getView(R.id.tag_image_view);

        // 仅第一名显示这两个图标
        if (index == 0) {
            topLeftIcon.setVisibility(View.VISIBLE);
            topBorderIcon.setVisibility(View.VISIBLE);
        } else {
            topLeftIcon.setVisibility(View.GONE);
            topBorderIcon.setVisibility(View.GONE);
        }
    }
}
