/*
 * Fills a tile of the one-on-one video room: it looks up the nickname, rose count, VIP icon and
 * grade views, and updates them when the seat, manager flag, user or rose total changes. Seat 0
 * never shows the invite panel while seats 1 and 2 do, and the manager flag picks the invite
 * button text.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

import unnamed.RoomHelper;

public class One2OneVideoItemLayout extends BaseRoomVideoItemLayout {

    private final RoomNicknameTextView mNicknameView;
    /**
     * 收到的花魅力数
     */
    private final TextView mGiftLoveValueText;
    /**
     * vip标识
     */
    private final ImageView mVipIcon;
    /**
     * 等级
     */
    private final MatchmakerGradeLayout mMakerGradeLayout;

    /**
     * 邀请背景
     */
    private static final int[] sInviteBgImages = new int[] {
            R.drawable.one2one_man_bg,
            R.drawable.one2one_woman_bg,
    };

    public One2OneVideoItemLayout(Context context) {
        this(context, null);
    }

    public One2OneVideoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNicknameView = findViewById(R.id.room_item_nickname);
        mGiftLoveValueText = findViewById(R.id.gift_love_value);
        mVipIcon = findViewById(R.id.vip_icon);
        mMakerGradeLayout = findViewById(R.id.maker_grade_layout);
    }

    @Override
    public int getInviteLayoutId() {
        return R.layout.layout_one2one_video_invite;
    }

    @Override
    public int getUserInfoLayoutId() {
        return R.layout.layout_video_item_user_info;
    }

    @Override
    public int getSeatNum() {
        return mItemIndex;
    }

    /**
     * Values outside 0 to 2 are ignored and keep the previous index; 0 hides the invite panel, and
     * 1 or 2 shows it.
     */
    @Override
    public void setSeatNum(int position) {
        if (position < 0 || position > 2) return;
        this.mItemIndex = position;

        if (position <= 0) {
            mInviteLayout.setVisibility(GONE);
            return;
        }
        mInviteLayout.setVisibility(VISIBLE);
    }

    /**
     * Managers see the on-mic invite text; everyone else sees the invite-to-mic text.
     */
    @Override
    public void setIsManager(boolean isManager) {
        if (isManager) {
            mBtnInviteBlindDate.setText(R.string.invite_on_mic);
        } else {
            mBtnInviteBlindDate.setText(R.string.invite_to_mic);
        }
    }

    /**
     * 绑定用户信息
     * @param userInfo 用户信息
     */
    @Override
    public void bindUserInfo(UserInfoEntity userInfo) {
        // VIP icon only when getIsVip() equals 1 and hidden for a null user, grade layout only on
        // the owner seat, and the icon card hidden for every user.
        super.bindUserInfo(userInfo);
         mNicknameView.setUserInfo(userInfo);
        if (userInfo != null) {
            mVipIcon.setVisibility(userInfo.getIsVip() == 1 ? VISIBLE : GONE);
        } else {
            mVipIcon.setVisibility(GONE);
        }

        if (RoomHelper.isOwnerSeat(mItemPos)) {
            mMakerGradeLayout.setUserInfoData(userInfo);
        } else {
            mMakerGradeLayout.setVisibility(GONE);
        }
        binding.iconCardView.setVisibility(GONE);
    }

    /**
     * 更新收到的鲜花数
     * @param totalLoveValue 花
     */
    @Override
    public void updateLoveValue(int totalLoveValue) {
        // Shows the total after formatting by RoomHelper.formatRoseNum.
        mGiftLoveValueText.setText(RoomHelper.formatRoseNum(totalLoveValue));
    }
}
