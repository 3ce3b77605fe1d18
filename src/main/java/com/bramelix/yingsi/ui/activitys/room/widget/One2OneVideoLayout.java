/*
 * Lays out a one-to-one video room as three square tiles: a centred top tile for seat 0, and two
 * tiles side by side below it for seats 1 and 2. An optional voice-seat row can sit under them.
 * The tiles are built once in the constructor and kept in a map keyed by item position 1 to 3.
 * Most room callbacks walk that map and forward to the tiles whose bound user matches a uid.
 * bindRoomUserToView and the empty-view refresh read the base class's mRoomStatus. Detaching
 * strips video, empties the map and removes all tiles.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.ixriza.xgq.features.room.layout.RoomBroadcasterVideoFrameLayout;
import com.ixriza.xgq.features.room.layout.RoomVideoVoiceSeatLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoomController;
import unnamed.UserVideoActions;

public class One2OneVideoLayout extends RoomBroadcasterVideoFrameLayout {

    /**
     * Tiles keyed by item position (1 top, 2 bottom-left, 3 bottom-right). SparseArray iterates in
     * ascending key order, so every loop here visits top, then left, then right.
     */
    private final SparseArray<One2OneVideoItemLayout> mItemLayouts;

    /**
     * Direct references to the three tiles, used where one seat is addressed by name. They stay
     * set after the map is cleared on detach.
     */
    private One2OneVideoItemLayout mManagerLayout;
    private One2OneVideoItemLayout mManLayout;
    private One2OneVideoItemLayout mWomanLayout;

    /**
     * Square tile size taken from the screen width in initViews. It is also what getItemWidth and
     * getItemHeight report.
     */
    private int mItemWidth;
    private int mItemHeight;

    /**
     * Gap of 2dp in pixels, used between the two bottom tiles and between the rows. Example:
     * density 3.0 gives 6 px; the cast drops any fraction.
     */
    private final int mItemPadding;
    /**
     * Last value passed to setIsManager, which also pushes it to every tile.
     */
    private boolean isManager;

    public One2OneVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public One2OneVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Capacity hint of 4, although only three tiles are ever put in.
        mItemLayouts = new SparseArray<One2OneVideoItemLayout>(4);

        mItemWidth = 0;
        mItemHeight = 0;
        mItemPadding = (int) (2 * getResources().getDisplayMetrics().density);

        initViews();
    }

    /**
     * 设置 FrameLayout 内的子 View
     */
    private void initViews() {
        // Two tiles plus one gap fill the screen width. Example: a 1080 px screen with a 6 px gap
        // gives (1080 - 6) / 2 = 537 px per tile.
        int width = (getResources().getDisplayMetrics().widthPixels - mItemPadding) / 2;
        mItemWidth = width;
        mItemHeight = width;

        {
            mManagerLayout = new One2OneVideoItemLayout(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
            // Centres the top tile: its middle sits at (width + gap) / 2 + width / 2, which is
            // half the screen width. With 537 and 6 this is 271 px, so the tile spans 271 to 808
            // on a 1080 px screen.
            layoutParams.leftMargin = (width + mItemPadding) / 2;
            mManagerLayout.setItemPos(1);
            mManagerLayout.setSeatNum(0);
            mManagerLayout.setRoomUserVideoItemOptListener(this);
            addView(mManagerLayout, layoutParams);
            mItemLayouts.put(1, mManagerLayout);
        }

        {
            mManLayout = new One2OneVideoItemLayout(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
            layoutParams.leftMargin = 0;
            // The second row starts one tile height plus the gap below the top of the layout.
            layoutParams.topMargin = width + mItemPadding;
            mManLayout.setItemPos(2);
            mManLayout.setSeatNum(1);
            mManLayout.setRoomUserVideoItemOptListener(this);
            mManLayout.setBackgroundResource(R.drawable.one2one_man_bg);
            addView(mManLayout, layoutParams);
            mItemLayouts.put(2, mManLayout);
        }

        {
            mWomanLayout = new One2OneVideoItemLayout(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
            // The right tile starts after the left tile and the gap, so 537 + 6 + 537 = 1080 puts
            // its right edge on the screen edge.
            layoutParams.leftMargin = width + mItemPadding;
            layoutParams.topMargin = width + mItemPadding;
            mWomanLayout.setItemPos(3);
            mWomanLayout.setSeatNum(2);
            mWomanLayout.setRoomUserVideoItemOptListener(this);
            mWomanLayout.setBackgroundResource(R.drawable.one2one_woman_bg);
            addView(mWomanLayout, layoutParams);
            mItemLayouts.put(3, mWomanLayout);
        }
    }

    /**
     * 更新所有的空状态 View
     */
    private void updateItemEmptyView() {
        // Every tile gets the same creator and in-room flags, so all empty placeholders change
        // together.
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            One2OneVideoItemLayout roomVideoItemLayout = mItemLayouts.valueAt(i);
            roomVideoItemLayout.setItemEmptyView(mRoomStatus.isRoomCreator(), mRoomStatus.isInRoom());
        }
    }

    /**
     * 把房间内的用户信息绑定到 View 上
     */
    @Override
    public void bindRoomUserToView(RoomInfoEntity roomInfo) {
        super.bindRoomUserToView(roomInfo);

        // Position A, B and C info go to seats 0, 1 and 2 in that order. Manager status is then
        // re-read from the room status and pushed to every tile.
        mManagerLayout.bindUserInfo(roomInfo.getPosAInfo());
        mManLayout.bindUserInfo(roomInfo.getPosBInfo());
        mWomanLayout.bindUserInfo(roomInfo.getPosCInfo());
        setIsManager(mRoomStatus.isRoomCreator());
    }

    @Override
    public int getItemHeight() {
        return mItemHeight;
    }

    @Override
    public int getItemWidth() {
        return mItemWidth;
    }

    @Override
    public View getUserItemView(int uid) {
        // Returns the first tile, in key order, whose bound user has this uid. Returns null when
        // no tile is bound to it, which includes any call after detach has emptied the map.
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            One2OneVideoItemLayout layout = mItemLayouts.valueAt(i);
            final UserInfoSimpleEntity simpleEntity = layout.getUserInfo();
            if (simpleEntity != null && simpleEntity.getUId() == uid) {
                return layout;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public RoomVideoVoiceSeatLayout initMoreVoiceLayout() {
        // The base class creates the seat layout and its layout params; this subclass only
        // positions it and adds it as a child.
        RoomVideoVoiceSeatLayout videoVoiceSeatLayout = super.initMoreVoiceLayout();
        if (videoVoiceSeatLayout != null) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) videoVoiceSeatLayout.getLayoutParams();
            // Places the seat row below both tile rows. Example: 537 px tiles and a 6 px gap give
            // 537 * 2 + 6 = 1080 px from the top.
            layoutParams.topMargin = mItemHeight * 2 + mItemPadding;
            addView(videoVoiceSeatLayout, layoutParams);
            // Seat numbering continues at 3 because the three tiles already use seat numbers 0 to
            // 2.
            videoVoiceSeatLayout.setSeatStartNum(3);
        }

        return videoVoiceSeatLayout;
    }

    @Override
    public boolean isManager() {
        return isManager;
    }

    @Override
    public void isShowAllSeatNum(boolean isShow) {
        // nothing to do for 1v1
    }

    @Override
    public boolean isShowUserVideo(int uid) {
        // True as soon as any tile reports this uid's video as shown. False when none does, or
        // when the map is empty.
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            if (mItemLayouts.valueAt(i).isShowUserVideo(uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        // Video is stripped while the map still holds the tiles, because the -1 branch iterates
        // the map. Clearing the map first would make that loop visit nothing.
        removeUserVideo(-1);
        mItemLayouts.clear();
        removeAllViews();
        super.onDetachedFromWindow();
    }

    @Override
    public void onUserOffline(int uid, boolean isBroadcaster) {
        // Every tile bound to the uid is told, not only the first. All empty views are refreshed
        // afterwards.
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            One2OneVideoItemLayout roomVideoItemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfoSimpleEntity = roomVideoItemLayout.getUserInfo();
            if (userInfoSimpleEntity != null && userInfoSimpleEntity.getUId() == uid) {
                roomVideoItemLayout.onUserOffline(isBroadcaster);
            }
        }
        updateItemEmptyView();
    }

    @Override
    public void onUserVideoShow(int uid, boolean isShow) {
        // Only tiles whose bound user matches are toggled; a uid that no tile holds changes
        // nothing.
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            One2OneVideoItemLayout roomVideoItemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfoSimpleEntity = roomVideoItemLayout.getUserInfo();
            if (userInfoSimpleEntity != null && userInfoSimpleEntity.getUId() == uid) {
                roomVideoItemLayout.setVideoShow(isShow);
            }
        }
    }

    @Override
    public void removeUserVideo(int uid) {
        // -1 removes the video of every item
        if (uid == -1) {
            for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
                One2OneVideoItemLayout userVideoActions = mItemLayouts.valueAt(i);
                userVideoActions.removeUserVideo();
            }
        } else {
            UserVideoActions videoItemLayout = mItemLayouts.get(uid);
            videoItemLayout.removeUserVideo();
        }
    }

    @Override
    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            One2OneVideoItemLayout roomVideoItemLayout = mItemLayouts.valueAt(i);
            roomVideoItemLayout.setIsManager(isManager);
        }
    }

    @Override
    public void setRoomStatus(RoomController controller) {
        super.setRoomStatus(controller);

        mManagerLayout.setRoomUserStatus(controller);
        mManLayout.setRoomUserStatus(controller);
        mWomanLayout.setRoomUserStatus(controller);
    }

    @Override
    public void showUserVideo(int uid, UserInfoEntity userInfo, @Nullable SurfaceView surfaceView) {
        // Looks up the tile stored under this key in the position map. When nothing is stored
        // there, no video is shown, but the empty views are still refreshed.
        One2OneVideoItemLayout roomVideoItemLayout = mItemLayouts.get(uid);
        if (roomVideoItemLayout != null) {
            roomVideoItemLayout.showVideo(userInfo, surfaceView);
        }
        // 需要更新空状态显示
        updateItemEmptyView();
    }

    /**
     * 刷新爱心值
     */
    @Override
    public void updateUserGiftGetLoveValue() {
        // Uids of bound tiles are collected for one batch lookup. Empty tiles are set to 0 at
        // once, without waiting for it.
        List<Integer> uIdList = new ArrayList<>();
        int length = mItemLayouts.size();
        for (int i = 0; i < length; i++) {
            One2OneVideoItemLayout layout = mItemLayouts.valueAt(i);
            final UserInfoSimpleEntity simpleEntity = layout.getUserInfo();
            // Empty tiles get 0. Bound tiles get the roses the user got, from the room's gift-get list.
            if (simpleEntity == null) {
                layout.updateLoveValue(0);
            } else {
                uIdList.add(simpleEntity.getUId());
            }
        }
        // The callback carries a uid and a value, so the tiles are rescanned by uid to find the
        // ones to update. This loop reads the map size on every pass instead of caching it.
        loadGiftGetValues(uIdList, (uId, value) -> {
            for (int i = 0; i < mItemLayouts.size(); i++) {
                One2OneVideoItemLayout layout = mItemLayouts.valueAt(i);
                UserInfoSimpleEntity simpleEntity = layout.getUserInfo();
                if (simpleEntity != null && simpleEntity.getUId() == uId) {
                    layout.updateLoveValue(value);
                }
            }
        });
    }
}
