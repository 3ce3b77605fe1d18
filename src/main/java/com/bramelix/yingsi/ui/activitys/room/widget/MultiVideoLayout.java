/*
 * Lays out seven square video tiles three columns wide: the top row holds only the right-hand
 * tile, and two full rows follow. Tiles are kept in a SparseArray keyed by item position 1 to 7,
 * with seat numbers 0 to 6, and most methods either fetch a tile by position or scan all tiles for
 * the one whose user id matches. Extra voice seats, when the base class provides them, go below
 * the grid and number on from seat 7. Room status and the manager flag are pushed to every tile,
 * and detaching removes all videos before dropping the tiles.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.ixriza.xgq.features.room.layout.RoomBroadcasterVideoFrameLayout;
import com.ixriza.xgq.features.room.layout.RoomVideoVoiceSeatLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger3;
import unnamed.RoomController;

public class MultiVideoLayout extends RoomBroadcasterVideoFrameLayout {

    private MultiVideoItemLayout mItemLayout0;
    private MultiVideoItemLayout mItemLayout1;
    private MultiVideoItemLayout mItemLayout2;
    private MultiVideoItemLayout mItemLayout3;
    private MultiVideoItemLayout mItemLayout4;
    private MultiVideoItemLayout mItemLayout5;
    private MultiVideoItemLayout mItemLayout6;
    /**
     * Maps item position to tile; it is the only registry the per-user lookups scan, so a tile
     * missing here is never found by them.
     */
    private final SparseArray<MultiVideoItemLayout> mItemLayouts = new SparseArray<>(8);
    private final int mItemWidth, mItemHeight;
    /**
     * Gap between tiles: 2 dp in pixels, e.g. 6 px at density 3.
     */
    private final int mItemPadding = (int) (getResources().getDisplayMetrics().density * 2);

    public MultiVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public MultiVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Three columns and two gaps share the screen width; at 1080 px wide and density 3, (1080
        // - 12) / 3 = 356 px, and the height equals the width.
        mItemWidth = (getResources().getDisplayMetrics().widthPixels - mItemPadding * 2) / 3;
        mItemHeight = mItemWidth;

        initViews();
    }

    /**
     * Offsets a tile by one tile size plus one gap per row and per column; row 1, column 2 with
     * 356 px tiles and 6 px gaps lands at top 362, left 718. The tile reports its actions back to
     * this layout and is registered under its position.
     */
    private MultiVideoItemLayout addItemView(int rowIndex, int columnIndex, int position, int seatNum) {
        MultiVideoItemLayout itemLayout = new MultiVideoItemLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mItemWidth, mItemHeight);
        params.topMargin = rowIndex * mItemHeight + rowIndex * mItemPadding;
        params.leftMargin = columnIndex * mItemWidth + columnIndex * mItemPadding;
        itemLayout.setSeatNum(seatNum);
        itemLayout.setItemPos(position);
        addView(itemLayout, params);
        itemLayout.setRoomUserVideoItemOptListener(this);
        mItemLayouts.put(position, itemLayout);
        return itemLayout;
    }

    /**
     * Position is always seat number plus one; the top row uses only column 2, so seat 0 sits
     * directly above seat 3.
     */
    private void initViews() {
        mItemLayout0 = addItemView(0, 2, 1, 0);
        mItemLayout1 = addItemView(1, 0, 2, 1);
        mItemLayout2 = addItemView(1, 1, 3, 2);
        mItemLayout3 = addItemView(1, 2, 4, 3);
        mItemLayout4 = addItemView(2, 0, 5, 4);
        mItemLayout5 = addItemView(2, 1, 6, 5);
        mItemLayout6 = addItemView(2, 2, 7, 6);
    }

    @Override
    public void setRoomStatus(RoomController roomStatus) {
        super.setRoomStatus(roomStatus);
        mItemLayout0.setRoomUserStatus(roomStatus);
        mItemLayout1.setRoomUserStatus(roomStatus);
        mItemLayout2.setRoomUserStatus(roomStatus);
        mItemLayout3.setRoomUserStatus(roomStatus);
        mItemLayout4.setRoomUserStatus(roomStatus);
        mItemLayout5.setRoomUserStatus(roomStatus);
        mItemLayout6.setRoomUserStatus(roomStatus);
    }

    @Override
    public int getItemWidth() {
        return mItemWidth;
    }

    @Override
    public int getItemHeight() {
        return mItemHeight;
    }

    @NonNull
    public SparseArray<MultiVideoItemLayout> getItemLayouts() {
        return mItemLayouts;
    }

    /**
     * Returns the first tile holding a user with this id, or null if no seated user matches.
     */
    @Override
    public View getUserItemView(int uId) {
        for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
            MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
            if (userInfo != null && userInfo.getUId() == uId) {
                return itemLayout;
            }
        }
        return null;
    }

    /**
     * Only a layout returned by the base class is repositioned and added here; its seats start at
     * 7 so they follow the grid's seats 0 to 6.
     */
    @Nullable
    @Override
    public RoomVideoVoiceSeatLayout initMoreVoiceLayout() {
        RoomVideoVoiceSeatLayout moreVoiceSeats = super.initMoreVoiceLayout();
        if (moreVoiceSeats != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) moreVoiceSeats.getLayoutParams();
            // Placed three tile heights plus two gaps from the top, e.g. 3 * 356 + 12 = 1080 px.
            params.topMargin = mItemHeight * 3 + mItemPadding * 2;
            addView(moreVoiceSeats, params);
            moreVoiceSeats.setSeatStartNum(7);
        }
        return moreVoiceSeats;
    }

    /**
     * Last value given to setIsManager; isShowAllSeatNum reads it when seat numbers are hidden.
     */
    private boolean isManager;

    @Override
    public boolean isManager() {
        return isManager;
    }

    /**
     * Showing turns every tile's number on; hiding turns the numbers off only for managers, while
     * non-managers keep them visible.
     */
    @Override
    public void isShowAllSeatNum(boolean isShow) {
        for (int i = 0, len = mItemLayouts.size(); i < len; i++) {
            MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
            if (itemLayout != null) {
                if (isShow) {
                    itemLayout.isShowSeatNum(true);
                } else {
                    itemLayout.isShowSeatNum(!isManager);
                }
            }
        }
    }

    /**
     * Stores the flag first so isShowAllSeatNum sees it, then switches each tile's invite button
     * text.
     */
    @Override
    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
        for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
            mItemLayouts.valueAt(i).setIsManager(isManager);
        }
    }

    /**
     * True as soon as any tile reports that it shows this user's video.
     */
    @Override
    public boolean isShowUserVideo(int uId) {
        for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
            MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
            if (itemLayout.isShowUserVideo(uId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Videos are removed while the tiles are still in the array, since removeUserVideo(-1) walks
     * it; only then are the array and the child views emptied.
     */
    @Override
    public void onDetachedFromWindow() {
        removeUserVideo(-1);
        mItemLayouts.clear();
        removeAllViews();
        super.onDetachedFromWindow();
    }

    /**
     * -1 removes the video from every tile; any other value must be a position key from 1 to 7.
     */
    @Override
    public void removeUserVideo(int pos) {
        if (pos == -1) {
            for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
                MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
                itemLayout.removeUserVideo();
            }
        } else {
            MultiVideoItemLayout itemLayout = mItemLayouts.get(pos);
            itemLayout.removeUserVideo();
        }
    }

    /**
     * An unknown position is skipped, but every tile's empty view is still refreshed.
     */
    @Override
    public void showUserVideo(int itemPos, UserInfoEntity userInfo, @Nullable SurfaceView videoView) {
        MultiVideoItemLayout itemLayout = mItemLayouts.get(itemPos);
        if (itemLayout != null) {
            itemLayout.showVideo(userInfo, videoView);
        }
        updateItemEmptyView();
    }

    /**
     * Only the first tile whose user matches is told, then the empty views of all tiles are
     * refreshed.
     */
    @Override
    public void onUserOffline(int uId, boolean offline) {
        for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
            MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
            if (userInfo != null && userInfo.getUId() == uId) {
                itemLayout.onUserOffline(offline);
                break;
            }
        }

        updateItemEmptyView();
    }

    /**
     * Logs each seated user while searching and stops at the first tile whose user matches.
     */
    @Override
    public void onUserVideoShow(int uid, boolean show) {
        Logger3.log("onUserVideoShow: " + uid);
        for (int i = 0, size = mItemLayouts.size(); i < size; i++) {
            MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
            if (userInfo != null) {
                Logger3.log("user: " + userInfo.getUId());
                if (userInfo.getuId() == uid) {
                    itemLayout.setVideoShow(show);
                    break;
                }
            }
        }
    }

    /**
     * Each tile gets the creator and in-room flags from mRoomStatus, which is dereferenced once
     * per tile and so must be set before this runs.
     */
    private void updateItemEmptyView() {
        for (int i = 0; i < mItemLayouts.size(); i++) {
            MultiVideoItemLayout child = mItemLayouts.valueAt(i);
            child.setItemEmptyView(mRoomStatus.isRoomCreator(), mRoomStatus.isInRoom());
        }
    }

    /**
     * Room slots A to G map in order to positions 1 to 7, that is seats 0 to 6; a null slot is
     * passed on unchanged.
     */
    @Override
    public void bindRoomUserToView(RoomInfoEntity roomInfo) {
        super.bindRoomUserToView(roomInfo);
        mItemLayout0.bindUserInfo(roomInfo.getPosAInfo());
        mItemLayout1.bindUserInfo(roomInfo.getPosBInfo());
        mItemLayout2.bindUserInfo(roomInfo.getPosCInfo());
        mItemLayout3.bindUserInfo(roomInfo.getPosDInfo());
        mItemLayout4.bindUserInfo(roomInfo.getPosEInfo());
        mItemLayout5.bindUserInfo(roomInfo.getPosFInfo());
        mItemLayout6.bindUserInfo(roomInfo.getPosGInfo());
    }

    /**
     * Empty tiles are reset to 0 right away; the ids of seated users are collected, and for each
     * id and value the callback delivers, every tile holding that user shows the value.
     */
    @Override
    public void updateUserGiftGetLoveValue() {
        List<Integer> uIdList = new ArrayList<>();
        for (int i = 0; i < mItemLayouts.size(); i++) {
            MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
            if (userInfo == null) {
                itemLayout.updateLoveValue(0);
            } else {
                uIdList.add(userInfo.getUId());
            }
        }
        // Seated users show the roses they got in this room, as the room's gift-get list counts them.
        loadGiftGetValues(uIdList, (uId, value) -> {
            for (int i = 0; i < mItemLayouts.size(); i++) {
                MultiVideoItemLayout itemLayout = mItemLayouts.valueAt(i);
                UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
                if (userInfo != null && userInfo.getUId() == uId) {
                    Logger3.log("updateUserGiftGetLoveValue: " + itemLayout.getItemPos() + ", " + userInfo.getUId() + ", " + userInfo.getNickName() + ", " + value);
                    itemLayout.updateLoveValue(value);
                }
            }
        });
    }
}
