/*
 * One seat tile in a room. It inflates a shared frame, lets subclasses supply the invite and
 * user-info layouts, and switches between empty-seat, waiting, loading, avatar and video states.
 * bindUserInfo stores the seated user and sets which parts are visible. showHideLoadingView then
 * derives video, avatar and loading visibility and calls setItemEmptyView for empty seats. Taps go
 * to the RoomItemListener and seat state is read from the RoomController, so both must be set
 * before the tile is bound or tapped. While attached to a window, the tile listens on EventBus and
 * rebinds when its user's info changes.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.events.UserInfoChangeEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;
import unnamed.Logger3;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomItemListener;
import unnamed.RoomRtcManager;
import unnamed.RoomStateUtils;
import unnamed.RoomUserItemViewConfig;
import unnamed.RoomVideoItemLayoutBinding;
import unnamed.UserVideoActions;
import unnamed.ViewClickListener;

public abstract class BaseRoomVideoItemLayout extends FrameLayout implements UserVideoActions {
    protected final View mUserInfoLayout;
    protected final FrameLayout mUserInfoContainer;
    protected final FrameLayout mInviteLayout;
    protected final View mWaitLayout;
    protected final View mLoadingLayout;
    protected final CustomImageView mAvatarView;


    protected final View mClickLayer;
    protected final ImageView mBtnGift;
    private final ImageView mBtnAddFiend;

    private final TextView mUserRecvRoseNumView;
    protected final TextView mBtnInviteBlindDate;
    protected final FrameLayout mVideoContainer;

    /**
     * The seat's position in the room, -1 until setItemPos is called. onUserOffline brings the
     * invite layer back only for positions above 0.
     */
    protected int mItemPos = -1;
    /**
     * Passed with mItemPos to onClickInvite. Nothing in this class changes it from 0.
     */
    protected int mItemIndex = 0;


    /**
     * Null means the seat is empty. isEmptyItem, getCurUid, showHideLoadingView and the click
     * handlers all rely on this.
     */
    protected UserInfoEntity mUserInfo;
    /**
     * Decides whether the video container is visible and is one of the conditions that hide the
     * loading layer.
     */
    protected boolean isVideoShow = false;

    protected RoomController mRoomUserStatus;
    protected RoomItemListener mVideoItemOptListener;

    public RoomVideoItemLayoutBinding binding;

    /**
     * 是否显示【几麦】
     */
    private boolean mIsShowSeatNum = false;
    /**
     * Starts as the default config. Its isAutoSetMicrophoneIconStatus flag decides whether binding
     * a user sets the mic icon from room state.
     */
    private @NonNull
    RoomUserItemViewConfig mViewConfig = RoomUserItemViewConfig.Companion.getDEFAULT();

    public BaseRoomVideoItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseRoomVideoItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = RoomVideoItemLayoutBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundResource(R.color.room_seat_bg);
        mInviteLayout = binding.inviteLayout;
        mUserInfoContainer = binding.userInfoContainer;
        // 初始化布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // These hooks run inside this constructor, before a subclass's own fields are initialised,
        // so overrides must not depend on those fields. A nonzero layout id wins; otherwise an
        // optional ready-made view is added.
        if (this.getInviteLayoutId() != 0) {
            mInviteLayout.addView(inflater.inflate(getInviteLayoutId(), mInviteLayout, false));
        } else {
            if (getInviteLayout() != null) {
                mInviteLayout.addView(getInviteLayout());
            }
        }

        mUserInfoContainer.addView(inflater.inflate(getUserInfoLayoutId(), mUserInfoContainer, false));
        mUserInfoLayout = binding.userInfoLayout;
        mWaitLayout = binding.waitLayout;
        mLoadingLayout = binding.loadingLayout;
        mAvatarView = binding.avatarView;

        mBtnGift = binding.btnGift;
        // These views are looked up by id across the whole tree, so they may come from the
        // inflated user-info layout as well as from the shared frame.
        mBtnInviteBlindDate = (TextView) this.findViewById(R.id.tvRoomUserInviteBlindDate);
        mVideoContainer = binding.videoContainer;

        mUserRecvRoseNumView = (TextView) this.findViewById(R.id.tv_room_rose_num);
        mClickLayer = this.findViewById(R.id.view_user_info_clickLayer);
        mBtnAddFiend = (ImageView) this.findViewById(R.id.btnAddFriend);
        mBtnAddFiend.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Add-friend, invite, gift and item taps call mVideoItemOptListener directly, so
                // setRoomUserVideoItemOptListener must be called before the tile can be tapped.
                mVideoItemOptListener.onClickAddFriend(mUserInfo);
            }
        });

        // Every state layer starts hidden, and the first bind chooses what shows.
        mLoadingLayout.setVisibility(View.GONE);
        mAvatarView.setVisibility(View.GONE);
        mWaitLayout.setVisibility(View.GONE);
        mUserInfoLayout.setVisibility(View.GONE);

        mBtnInviteBlindDate.setOnClickListener(view -> {
            mVideoItemOptListener.onClickInvite(mItemPos, mItemIndex);
        });

        mBtnGift.setOnClickListener(view -> mVideoItemOptListener.onClickSendGift(mUserInfo));


        Logger3.log("set click item listener");
        mClickLayer.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Logger3.log("click item: " + mUserInfo);
                mVideoItemOptListener.onClickItem(mUserInfo);
            }
        });

        mUserRecvRoseNumView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Rose-count taps are ignored while the seat is empty.
                if (mUserInfo != null) {
                    mVideoItemOptListener.onClickRoseNum(mUserInfo);
                }
            }
        });

        // 提升层级
        binding.topLayer.setTranslationZ(2.0F);
        // Elevation plus translationZ gives the top layer a z of 3, which lifts it above sibling
        // views with a lower z.
        binding.topLayer.setElevation(1.0F);
    }

    public void isShowSeatNum(boolean isShowSeatNum) {
        mIsShowSeatNum = isShowSeatNum;
    }

    /**
     * 设置【几麦】
     */
    public void setSeatNum(int num) {
    }

    /**
     * 设置视图配置
     */
    public void setViewConfig(@NonNull RoomUserItemViewConfig config) {
        mViewConfig = config;
    }

    public @NonNull
    RoomUserItemViewConfig getViewConfig() {
        return mViewConfig;
    }

    /**
     * 获取【几麦】
     */
    public int getSeatNum() {
        // The base tile has no seat number. Subclasses may override this together with setSeatNum.
        return 0;
    }

    public boolean isShowSeatNum() {
        return mIsShowSeatNum;
    }

    public abstract int getInviteLayoutId();

    @Nullable
    public View getInviteLayout() {
        return null;
    }

    public abstract int getUserInfoLayoutId();

    public int getItemPos() {
        return mItemPos;
    }

    public UserInfoEntity getUserInfo() {
        return mUserInfo;
    }

    public FrameLayout getUserInfoContainer() {
        return mUserInfoContainer;
    }

    public int getCurUid() {
        // An empty seat reports uid 0.
        if (mUserInfo == null) {
            return 0;
        }
        return mUserInfo.getUId();
    }

    public boolean isEmptyItem() {
        return mUserInfo == null;
    }

    public boolean isShowUserVideo(int uid) {
        // True only when this seat holds that uid and the video container has a child, for example
        // after showVideo with a non-null view.
        return mUserInfo != null && mUserInfo.getUId() == uid && mVideoContainer.getChildCount() > 0;
    }


    /**
     * 绑定用户信息
     *
     * @param userInfo 用户信息
     */
    @CallSuper
    public void bindUserInfo(@Nullable UserInfoEntity userInfo) {
        // Overrides must call super, which stores the user and refreshes every state layer.
        bindUserInfoToView(userInfo);
    }

    private void bindUserInfoToView(UserInfoEntity userInfo) {
        // This logs the uid of the previous user, because mUserInfo is replaced on the next line.
        Logger3.log("bindUserInfoToView: " + this.getCurUid());

        this.mUserInfo = userInfo;
        if (userInfo == null) {
            mUserInfoLayout.setVisibility(View.GONE);
            mWaitLayout.setVisibility(View.GONE);
            mInviteLayout.setVisibility(View.VISIBLE);
            // Clearing the seat also drops any video view it was showing.
            mVideoContainer.removeAllViews();
            binding.ivMicrophone.setVisibility(View.GONE);
        } else {
            mUserInfoLayout.setVisibility(View.VISIBLE);
            mInviteLayout.setVisibility(View.GONE);
            mWaitLayout.setVisibility(View.GONE);
            binding.ivMicrophone.setVisibility(View.VISIBLE);
            // Add-friend shows only for another user whose isFriend is 0 and whose friend-apply
            // count is not above zero.
            boolean bShowAddFriend = UserInfoSp.getInstance().getUid() != userInfo.getUId()
                    && userInfo.getRelation().getIsFriend() == 0
                    && userInfo.getRelation().getFriendApplyNum() <= 0;
            mBtnAddFiend.setVisibility(bShowAddFriend ? View.VISIBLE : View.GONE);
            // The viewer's own seat gets no gift button.
            if (userInfo.getUId() == UserInfoSp.getInstance().getUid()) {
                mBtnGift.setVisibility(View.GONE);
            } else {
                mBtnGift.setVisibility(View.VISIBLE);
            }

            updateVoiceIcon(userInfo);
        }
        this.showHideLoadingView();
    }


    private void updateVoiceIcon(UserInfoEntity userInfo) {
        // Skipped when the config turns it off, when no user is given, or when the room has no
        // start info yet. Otherwise the icon follows RoomStateUtils.isMicrophoneEnabled for this
        // uid.
        if (getViewConfig().isAutoSetMicrophoneIconStatus()) {
            if (userInfo == null) return;
            // Reads mRoomUserStatus directly, so setRoomStatus must have been called before any
            // user is bound.
            RoomStartEntity roomStartInfo = this.mRoomUserStatus.getRoomStartInfo();
            if (roomStartInfo == null) return;
            boolean status = RoomStateUtils.isMicrophoneEnabled(roomStartInfo, userInfo.getUId());
            this.enableMicrophone(status);
        }
    }

    public void enableMicrophone(boolean enable) {
        if (enable) {
            binding.ivMicrophone.setImageResource(R.drawable.room_mic_off_icon);
        } else {
            binding.ivMicrophone.setImageResource(R.drawable.room_mic_on_icon);
        }
    }


    public void setIsManager(boolean isManager) {
        if (isManager) {
            mBtnInviteBlindDate.setText(R.string.invite_on_mic);
        } else {
            mBtnInviteBlindDate.setText(R.string.invite_blind_date);
        }
    }

    /**
     * 显示加载的空卡片
     *
     * @param isRoomCreator 是否是房主
     */
    public void setItemEmptyView(boolean isRoomCreator, boolean isInTheRoom) {
        Logger3.log("setItemEmptyView: "
                + mItemPos + ", " + isRoomCreator + ", " + isInTheRoom + ", userinfo: " + mUserInfo);
        // Only empty seats are changed; a seated user's layers are left as they are.
        if (this.isEmptyItem()) {
            // For example, a viewer who is in the room but is not the creator sees the waiting
            // layer. The creator, or anyone not in the room, sees the invite layer, except on the
            // owner's seat, which stays blank.
            if (!isRoomCreator && isInTheRoom) {
                // 普通用户观众看到的等待上麦
                mWaitLayout.setVisibility(View.VISIBLE);
                mInviteLayout.setVisibility(View.GONE);
            } else {
                // 房主看到的是空位置
                if (RoomHelper.isOwnerSeat(mItemPos)) {
                    mInviteLayout.setVisibility(View.GONE);
                } else {
                    mInviteLayout.setVisibility(View.VISIBLE);
                }
                mWaitLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setItemPos(int itemPos) {
        mItemPos = itemPos;
    }

    public void onUserOffline(boolean isOffline) {
        // Clears the seat much like binding null. The invite layer set here is decided again by
        // setItemEmptyView at the end of showHideLoadingView.
        mUserInfo = null;
        mUserInfoLayout.setVisibility(View.GONE);
        isVideoShow = false;
        if (mItemPos > 0) {
            mInviteLayout.setVisibility(View.VISIBLE);
        }
        mVideoContainer.removeAllViews();
        binding.ivMicrophone.setVisibility(View.GONE);
        this.showHideLoadingView();
    }

    public void onUserJoined(long uid) {
    }

    public void onUserSpeak(boolean isSpeak) {
    }

    public void updateLoveValue(int loveScore) {
    }

    public void setRoomUserStatus(RoomController roomUserStatus) {
        setRoomStatus(roomUserStatus);
    }

    public void setRoomStatus(@Nullable RoomController roomStatus) {
        mRoomUserStatus = roomStatus;
    }

    public void setRoomUserVideoItemOptListener(RoomItemListener videoItemOptListener) {
        mVideoItemOptListener = videoItemOptListener;
    }

    public @Nullable
    RoomController getRoomStatus() {
        return mRoomUserStatus;
    }

    public @Nullable
    RoomItemListener getRoomUserVideoItemOptListener() {
        return mVideoItemOptListener;
    }

    public void setVideoShow(boolean isShow) {
        // The new flag takes effect at once through showHideLoadingView.
        isVideoShow = isShow;
        showHideLoadingView();
    }

    public boolean isVideoShow() {
        return isVideoShow;
    }

    /**
     * 显示或者隐藏loading(当上麦 或者 显示视频的时候就隐藏)
     */
    public void showHideLoadingView() {
        Logger3.log("showHideLoadingView: " + getCurUid());
        if (isVideoShow()) {
            mVideoContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container measured and laid out while it is
            // hidden.
            mVideoContainer.setVisibility(View.INVISIBLE);
        }
        if (mUserInfo != null) {
            mAvatarView.setVisibility(View.VISIBLE);
            mAvatarView.loadAvatar(mUserInfo.getAvatar(), false);
            // Needs mRoomUserStatus to be set. Missing start info just leaves both game flags
            // false.
            RoomStartEntity roomStartInfo = this.mRoomUserStatus.getRoomStartInfo();
            boolean isGameSeat = false;
            boolean isGameHall = false;
            // 游戏大厅的房间
            if (roomStartInfo != null) {
                RoomInfoEntity roomInfo = roomStartInfo.getRoomInfo();
                isGameSeat = RoomStateUtils.isOnGameSeat(roomStartInfo, mUserInfo.getUId());
                isGameHall = roomInfo != null && roomInfo.getIsGameHall() == 1;
            }
            // 是否隐藏了Loading
            if ((isGameHall && isGameSeat) || this.isVideoShow()) {
                mLoadingLayout.setVisibility(View.GONE);
            } else {
                mLoadingLayout.setVisibility(View.VISIBLE);
            }

        } else {
            mAvatarView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
        }
        // Runs on every state change, so an empty seat's waiting or invite layer is always
        // refreshed.
        this.setItemEmptyView(this.mRoomUserStatus.isRoomCreator(), mRoomUserStatus.isInRoom());
    }

    public void showVideo(UserInfoEntity userinfo, View video) {
        // The old video is removed first. A null view leaves the container empty, but the user is
        // still bound.
        mVideoContainer.removeAllViews();
        if (video != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoContainer.addView(video, params);
        }
        this.bindUserInfo(userinfo);
    }

    @Override
    public void removeUserVideo() {
        // After the view is removed here, the user's uid is passed to renderUserVideo on the
        // room's RoomRtcManager, when both the controller and the manager exist.
        mVideoContainer.removeAllViews();
        RoomController controller = this.getRoomStatus();
        UserInfoSimpleEntity user = this.getUserInfo();
        if (controller != null && user != null) {
            RoomRtcManager rtcManager = controller.getRoomDialogManager();
            if (rtcManager != null) {
                rtcManager.renderUserVideo(user.getuId());
            }
        }
    }

    /**
     * 根据事件更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangeEvent event) {
        // Only the seat's own user is rebound. Events for other users, or for an empty seat, are
        // ignored.
        if (mUserInfo == null) {
            return;
        }
        if (mUserInfo.getUId() == event.userInfo.getUId()) {
            this.bindUserInfo(event.userInfo);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription lasts from attach to detach, so detached tiles receive no user-info
        // events.
        EventBusUtils.register(this);
    }


    @Override
    public void onDetachedFromWindow() {
        // The video view is dropped before the view detaches.
        mVideoContainer.removeAllViews();
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }
}
