/*
 * One seat cell of a voice room. bindUserInfo puts an occupant, or null for an empty seat, into
 * the bound views, and checkShowEmptyViews then picks the placeholders for an empty seat from the
 * viewer's role in the RoomController. While the occupant speaks, a wave animation runs and pauses
 * 2 seconds after the last report. The mic icon follows RoomVoiceSetEvent and room start info.
 * Taps go to the RoomItemListener, so setItemPos, setRoomStatus and
 * setRoomUserVideoItemOptListener should all be called before the cell is bound or tapped.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.ixriza.xgq.widget.WaveView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.FragmentPkTeamBinding;
import unnamed.Logger3;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomItemListener;
import unnamed.RoomStateUtils;
import unnamed.RoomUserItemViewConfig;
import unnamed.UserVideoActions;
import unnamed.ViewClickListener;

public class SoundRoomItemLayout extends FrameLayout implements UserVideoActions {
    /**
     * Time in milliseconds the wave keeps running after the most recent speaking report.
     */
    private static final long SOUND_ANIM_TIME = 2000;

    /**
     * Maps seat position to its background drawable: positions 1–5 each have their own, 6–9 reuse
     * the backgrounds of 2–5, and 21 reuses that of 1.
     */
    private static final SparseArray<Integer> sSeatBackgrounds = new SparseArray<>(10);
    static {
        int seatBg1 = R.drawable.sound_seat_bg_1;
        int seatBg2 = R.drawable.sound_seat_bg_2;
        int seatBg3 = R.drawable.sound_seat_bg_3;
        int seatBg4 = R.drawable.sound_seat_bg_4;
        int seatBg5 = R.drawable.sound_seat_bg_5;
        sSeatBackgrounds.put(1, seatBg1);
        sSeatBackgrounds.put(2, seatBg2);
        sSeatBackgrounds.put(3, seatBg3);
        sSeatBackgrounds.put(4, seatBg4);
        sSeatBackgrounds.put(5, seatBg5);
        sSeatBackgrounds.put(6, seatBg2);
        sSeatBackgrounds.put(7, seatBg3);
        sSeatBackgrounds.put(8, seatBg4);
        sSeatBackgrounds.put(9, seatBg5);

        sSeatBackgrounds.put(21, seatBg1);

    }

    private final FragmentPkTeamBinding binding;
    private final Handler mHandler;
    /**
     * Posted by setUserSpeak and cleared on unbind and on detach, so the wave stops once speaking
     * reports stop.
     */
    private final Runnable mStopSoundWaveTask = new Runnable() {
        @Override
        public void run() {
            binding.waveView.paused();
        }
    };

    /**
     * Seat position: the key into sSeatBackgrounds and the key under which the parent layout
     * stores this cell.
     */
    private int mItemPos;
    /**
     * Displayed seat number, which is separate from the position; 0 or below shows the "管" label.
     */
    private int mItemIndex;
    private RoomController mRoomStatus;
    private boolean mIsShowSeatNum = false;
    @Nullable
    private UserInfoEntity mUserInfo;

    /**
     * Its isAutoSetMicrophoneIconStatus flag decides whether updateVoiceIcon does anything.
     */
    @NonNull
    private RoomUserItemViewConfig mViewConfig = RoomUserItemViewConfig.Companion.getDEFAULT();

    private RoomItemListener mItemOptListener;

    public SoundRoomItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SoundRoomItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = FragmentPkTeamBinding.inflate(LayoutInflater.from(context), this, true);
        mHandler = new Handler();

        // The seat width dimension is reused as the wave's inner radius, so the ripples start at
        // the seat's edge.
        int margin = this.getResources()
                .getDimensionPixelSize(
                        R.dimen.room_seat_width);
        WaveView waveView = binding.waveView;

        // 设置波纹属性
        waveView.setColor(ResourcesCompat.getColor(this.getResources(), R.color.sound_room_wave, null));
        waveView.setCount(4);
        waveView.setInnerRadius(margin);
        // The wave starts paused and runs only while speaking is reported.
        waveView.paused();

        // 红玫数量点击
        binding.statusLabel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mUserInfo == null) {
                    return;
                }
                mItemOptListener.onClickRoseNum(mUserInfo);
            }
        });

        // 初始化空位置逻辑
        binding.waitingLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // For an empty seat, the invite callback fires for the room creator or for a
                // viewer not in the room; a non-creator already in the room gets no callback.
                // mRoomStatus must be set here, because it has no null check.
                if (mUserInfo == null) {
                    if (mRoomStatus.isRoomCreator()) {
                        mItemOptListener.onClickInvite(mItemPos, mItemIndex);
                    } else if (!mRoomStatus.isInRoom()) {
                        mItemOptListener.onClickInvite(mItemPos, mItemIndex);
                    }
                    return;
                }
                mItemOptListener.onClickItem(mUserInfo);
            }
        });

        // 初始化送礼物角标的逻辑
        binding.seatBadge.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mUserInfo == null) {
                    return;
                }
                mItemOptListener.onClickSendGift(mUserInfo);
            }
        });

        // 禁言，解禁
        binding.handIcon.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                // Only the room creator may toggle an occupant's mic. Once the request succeeds,
                // the icon is reloaded from room start info rather than flipped locally.
                if (mRoomStatus == null || mUserInfo == null) {
                    return;
                }
                if (!mRoomStatus.isRoomCreator()) {
                    return;
                }
                RoomHelper.requestVoiceSetChange(mRoomStatus, mUserInfo, () ->onMicSwitched());

            }

            private void onMicSwitched() {
                Logger3.log("麦克风切换成功");
                updateVoiceIcon(mUserInfo);
            }
        });
    }

    public boolean isShowSeatNum() {
        return mIsShowSeatNum;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unsubscribes and drops any pending wave-stop task so nothing touches the views after
        // detach.
        EventBusHelper.unregister(this);

        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void setItemIndex(int index) {
        mItemIndex = index;
        // Seat numbers of 0 or less show the fixed "管" label instead of a number.
        if (index <= 0) {
            binding.blueLabel.setText("管");
        } else {
            binding.blueLabel.setText(String.valueOf(index));
        }
    }

    private void setUserSpeak(boolean isSpeaking) {
        // Each report restarts the 2s timer: reports at 0ms and 1500ms keep the wave running until
        // 3500ms.
        if (isSpeaking) {
            binding.waveView.start();
            mHandler.removeCallbacks(mStopSoundWaveTask);
            mHandler.postDelayed(mStopSoundWaveTask, SOUND_ANIM_TIME);
        } else {
            binding.waveView.paused();
        }
    }

    /**
     * Stores the flag and refreshes the nickname. With the flag on, an occupied seat gets a number
     * prefix; otherwise the empty-seat views are recomputed.
     */
    public void isShowSeatNum(boolean isShow) {
        mIsShowSeatNum = isShow;
        if (isShow) {
            if (mUserInfo != null) {
                //带位数展示 在最后一个跟位数
                if (isShowSeatNum()) {
                    // Seat number 3 gives the prefix "3号-" in front of the nickname.
                    binding.nicknameView.setUserInfo(mUserInfo, mItemIndex + "号-");
                } else {
                    binding.nicknameView.setUserInfo(mUserInfo);
                }
            } else {
                checkShowEmptyViews();
            }
        } else {
            checkShowEmptyViews();
        }
    }

    /**
     * 隐藏或者显示 空位置里需要展现的控件
     */
    private void checkShowEmptyViews() {
        // An empty seat hides the avatar, then shows the blue team frame for angel seats and the
        // red one for other positions.
        if (isEmptyItem()) {
            binding.avatarLayout.setVisibility(INVISIBLE);

            if (RoomHelper.isAngelSeat(mItemPos)) {
                binding.blueTeamContainer.setVisibility(VISIBLE);
                binding.redTeamContainer.setVisibility(GONE);
            } else {
                binding.blueTeamContainer.setVisibility(GONE);
                binding.redTeamContainer.setVisibility(VISIBLE);
            }

            // The branches are checked in order: the creator gets the invite container, a viewer
            // in the room gets the mic icon with a breathing animation, and anyone else sees the
            // same as the creator. A null mRoomStatus falls to the last branch.
            if (mRoomStatus != null && mRoomStatus.isRoomCreator()) {
                binding.soundIcon.setVisibility(GONE);
                binding.seatBadge.setVisibility(GONE);
                binding.blueContainer.setVisibility(VISIBLE);
                binding.nicknameView.setCommonText("虚位以待");
            } else if (mRoomStatus != null && mRoomStatus.isInRoom()) {
                binding.blueContainer.setVisibility(GONE);
                binding.soundIcon.setVisibility(VISIBLE);
                binding.seatBadge.setVisibility(GONE);
                // Starting only when the animation is not already running avoids restarting it on
                // repeated refreshes.
                if (!binding.breatheView.isAnimRunning()) {
                    binding.breatheView.setVisibility(VISIBLE);
                    binding.breatheView.start();
                }
                binding.nicknameView.setCommonText("等待连线");
                // Returning early skips the stop at the end, so the breathing animation keeps
                // running only for an in-room viewer on an empty seat.
                return;
            } else {
                binding.blueContainer.setVisibility(VISIBLE);
                binding.soundIcon.setVisibility(GONE);
                binding.seatBadge.setVisibility(GONE);
                binding.nicknameView.setCommonText("虚位以待");
            }
        } else {
            //隐藏所有的空位置的View
            binding.blueTeamContainer.setVisibility(GONE);
            binding.redTeamContainer.setVisibility(GONE);
            binding.blueContainer.setVisibility(GONE);
            binding.soundIcon.setVisibility(GONE);
            binding.seatBadge.setVisibility(GONE);

        }
        // Reached by occupied seats and by the creator and outsider cases for empty seats.
        binding.breatheView.setVisibility(INVISIBLE);
        binding.breatheView.stopImmediately();
    }

    /**
     * Does nothing unless the view config enables it, or when there is no user or no room start
     * info. It reads mRoomStatus without a null check, so room status must be set before a user is
     * bound.
     */
    private void updateVoiceIcon(UserInfoEntity userInfo) {
        if (getViewConfig()
                .isAutoSetMicrophoneIconStatus()) {
            if (userInfo == null) {
                return;
            }
            RoomStartEntity entity = mRoomStatus.getRoomStartInfo();
            if (entity == null) {
                return;
            }
            boolean enable = RoomStateUtils.isMicrophoneEnabled(entity, userInfo.getUId());
            enableMicrophone(enable);
        }
    }

    public void setVideoShow(boolean isShow) {

    }

    @Override
    public void removeUserVideo() {

    }

    /**
     * Subclasses must call through so that mUserInfo and the views stay in step.
     */
    @CallSuper
    public void bindUserInfo(@Nullable UserInfoEntity userInfo) {
        bindUserInfoToView(userInfo);
    }

    public void enableMicrophone(boolean isOpen) {
        if (isOpen) {
            binding.handIcon.setImageResource(R.drawable.room_mic_off_icon);
        } else {
            binding.handIcon.setImageResource(R.drawable.room_mic_on_icon);
        }
    }

    public AvatarLayout getAvatarLayout() {
        return binding.avatarLayout;
    }

    public int getItemPos() {
        return mItemPos;
    }

    @Nullable
    public RoomController getRoomStatus() {
        return mRoomStatus;
    }

    @Nullable
    public RoomItemListener getRoomUserVideoItemOptListener() {
        return mItemOptListener;
    }

    public int getSeatNum() {
        return mItemIndex;
    }

    public UserInfoEntity getUserInfo() {
        return mUserInfo;
    }

    /**
     * 获取视图设置信息
     *
     * @return RoomUserItemViewConfig
     */
    @NonNull
    public RoomUserItemViewConfig getViewConfig() {
        return mViewConfig;
    }

    /**
     * Emptiness depends only on whether a user is bound; the views are not consulted.
     */
    public boolean isEmptyItem() {
        return mUserInfo == null;
    }

    public void onUserJoined(long uid) {

    }

    public void onUserOffline(boolean isShowBg) {

    }

    public void onUserSpeak(boolean isSpeaking) {
        setUserSpeak(isSpeaking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomVoiceSetEvent(RoomVoiceSetEvent event) {
        // Ignored unless the event's uid is the seat occupant's.
        if (mUserInfo == null || event.uid != mUserInfo.getUId()){
            return;
        }
        // The event's enable flag goes straight to the icon, with no need for room start info.
        enableMicrophone(event.enable);
    }

    /**
     * position must be a key of sSeatBackgrounds; for any other key get() returns null and unboxing it
     * throws NullPointerException.
     */
    public void setItemPos(int position) {
        mItemPos = position;
        binding.blueHint.setImageResource(sSeatBackgrounds.get(mItemPos));
    }

    public void setRoomStatus(RoomController roomStatus) {
        mRoomStatus = roomStatus;
    }

    public void setRoomUserVideoItemOptListener(RoomItemListener listener) {
        mItemOptListener = listener;
    }

    public void setSeatNum(int index) {
        setItemIndex(index);
    }

    public void setViewConfig(@NonNull RoomUserItemViewConfig viewConfig) {
        mViewConfig = viewConfig;
    }

    /**
     * The count is formatted by RoomHelper before display; empty seats get 0 from the parent
     * layout.
     */
    public void updateLoveValue(int value) {
        binding.statusLabel.setText(RoomHelper.formatRoseNum(value));
    }

    /**
     * Stores the user first, because checkShowEmptyViews at the end and the click handlers read
     * mUserInfo.
     */
    private void bindUserInfoToView(UserInfoEntity userInfo) {
        mUserInfo = userInfo;
        // An empty seat resets the rose count to "0", hides the mic toggle and cancels any running
        // wave.
        if (userInfo == null) {
            binding.avatarLayout.setVisibility(GONE);
            binding.nicknameView.setUserInfo(null);
            binding.statusLabel.setText("0");
            binding.handIcon.setVisibility(GONE);
            // 清除动画
            mHandler.removeCallbacks(mStopSoundWaveTask);
            binding.waveView.paused();
        } else {
            binding.avatarLayout.setVisibility(VISIBLE);
            // The hangings icon appears only on the owner's seat position.
            binding.avatarLayout.setShowHangingsIcon(RoomHelper.isOwnerSeat(mItemPos));
            binding.avatarLayout.setUserInfo(userInfo);
            if (isShowSeatNum()) {
                binding.nicknameView.setUserInfo(userInfo, mItemIndex+ "号-");
            } else {
                binding.nicknameView.setUserInfo(userInfo);
            }
            binding.handIcon.setVisibility(VISIBLE);
            int color;
            // An isVip of 1 selects the VIP wave colour; any other value gets the normal one.
            if (userInfo.getIsVip() == 1) {
                color = ResourcesCompat.getColor(this.getResources(), R.color.sound_room_wave_vip, null);
            } else {
                color = ResourcesCompat.getColor(this.getResources(), R.color.sound_room_wave_normal, null);
            }
            binding.waveView.setColor(color);
            updateVoiceIcon(userInfo);
        }
        // Always runs last so the placeholders match the new occupancy.
        checkShowEmptyViews();
    }

}
