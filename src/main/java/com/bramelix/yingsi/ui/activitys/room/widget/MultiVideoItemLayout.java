/*
 * Fills one tile of the multi-person video grid. It looks up the index badge, nickname, rose
 * count, VIP icon and grade views from the base layout, then updates them as the seat number,
 * manager flag, user and rose total change. The seat number drives both the index badge and the
 * invite panel, while the item position set by the parent grid decides whether the grade layout is
 * shown.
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

public class MultiVideoItemLayout extends BaseRoomVideoItemLayout {

    /**
     * 房间序号
     */
    private final TextView mRoomItemIndexView;
    private final ImageView mItemIndexImageView;

    /**
     * 昵称
     */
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
     * Indexed by seat number minus one, so only seats 1 to 6 have an entry; seat 3 reads
     * INDEX_IMAGES[2].
     */
    public static final int[] INDEX_IMAGES = new int[] {
            R.drawable.multi_video_index_bg,
            R.drawable.multi_video_index_bg,
            R.drawable.multi_video_index_bg,
            R.drawable.multi_video_index_bg,
            R.drawable.multi_video_index_bg,
            R.drawable.multi_video_index_bg,
    };

    public MultiVideoItemLayout(Context context) {
        this(context, null);
    }

    /**
     * The views are looked up right after the base constructor returns, so they must already be in
     * this view's hierarchy by then.
     */
    public MultiVideoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemIndexImageView = findViewById(R.id.room_index_image);
        mNicknameView = findViewById(R.id.room_item_nickname);
        mGiftLoveValueText = findViewById(R.id.gift_love_value);
        mVipIcon = findViewById(R.id.vip_icon);
        mMakerGradeLayout = findViewById(R.id.maker_grade_layout);
        mRoomItemIndexView = findViewById(R.id.room_item_index);
    }

    @Override
    public int getInviteLayoutId() {
        return R.layout.layout_multi_video_invite;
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
     * Passes the flag to the base class too, which setSeatNum later reads back through
     * isShowSeatNum().
     */
    @Override
    public void isShowSeatNum(boolean show) {
        super.isShowSeatNum(show);
        if (show) {
            mRoomItemIndexView.setVisibility(VISIBLE);
        } else {
            mRoomItemIndexView.setVisibility(GONE);
        }
    }

    /**
     * Seat 0 hides the index text and the invite panel; seats 1 to 6 pick a badge image and show
     * the index, e.g. 4 shows "4" over INDEX_IMAGES[3]. When seat numbers are set to show, the
     * index text is made visible again even for seat 0.
     */
    @Override
    public void setSeatNum(int position) {
        mItemIndex = position;
        mRoomItemIndexView.setText(String.valueOf(position));
        if (position > 0) {
            int imageRes = INDEX_IMAGES[position - 1];
            mItemIndexImageView.setImageResource(imageRes);
            mRoomItemIndexView.setVisibility(VISIBLE);
        } else {
            mRoomItemIndexView.setVisibility(GONE);
            mInviteLayout.setVisibility(GONE);
        }
        if (isShowSeatNum()) {
            mRoomItemIndexView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setIsManager(boolean isManager) {
        if (isManager) {
            mBtnInviteBlindDate.setText(R.string.invite_on_mic);
        } else {
            mBtnInviteBlindDate.setText(R.string.invite_guest);
        }
    }

    /**
     * 绑定用户信息
     * @param userInfo 用户信息
     */
    @Override
    public void bindUserInfo(UserInfoEntity userInfo) {
        // The VIP icon shows only when getIsVip() equals 1 and hides for a null user; the grade
        // layout gets the user only on the owner seat and is hidden on any other.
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
    }

    /**
     * 更新收到的鲜花数
     * @param totalLoveValue 花
     */
    @Override
    public void updateLoveValue(int totalLoveValue) {
        // The raw total is formatted by RoomHelper before it is shown.
        mGiftLoveValueText.setText(RoomHelper.formatRoseNum(totalLoveValue));
    }
}
