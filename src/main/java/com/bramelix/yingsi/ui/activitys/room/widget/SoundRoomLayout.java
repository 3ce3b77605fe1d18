/*
 * Lays out a fixed three-row grid of ten SoundRoomItemLayout seat cells, keyed by seat position,
 * and passes room-wide updates to them. Users are bound by position, and speaking, lookup and rose
 * counts are matched by uid. Room status and seat-number display are applied to every cell. Each
 * cell reports taps back to this layout, whose onClickInvite drops invites for angel seats before
 * deferring to the base class.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.ixriza.xgq.features.room.layout.RoomBroadcasterFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger3;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomUserMapper;

public class SoundRoomLayout extends RoomBroadcasterFrameLayout {
    /**
     * Largest allowed cell count per row and the initial capacity of the seat map.
     */
    private static final int MAX_COUNT = 15;
    /**
     * Keyed by seat position (1–9 and 21); SparseArray iterates keys in ascending order, so
     * index-based loops visit 21 last.
     */
    private final SparseArray<SoundRoomItemLayout> mItemLayouts;

    private final float mDensity;
    private final int mScreenWidth;
    private int mItemHeight = 0;
    private int mItemWidth = 0;
    private boolean isManager = false;

    public SoundRoomLayout(@NonNull Context context) {
        this(context, null);
    }

    public SoundRoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mItemLayouts = new SparseArray<>(MAX_COUNT);
        mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
        mDensity = this.getResources()
                .getDisplayMetrics().density;
        initViews(context);
    }

    /**
     * Cells in a row share the screen width equally, and row number times item height gives the
     * top margin. With a 1080px screen, a row of 2 gets 540px cells and a row of 4 gets 270px
     * cells. mItemHeight must already be set, and the arrays must match rowCount or
     * IllegalArgumentException is thrown.
     */
    private void addViews(Context context, int rowCount, @IntRange(from = 0) int row, int[] itemPos, int[] serialNumber) {
        if (rowCount <= 0 || rowCount > MAX_COUNT || rowCount != itemPos.length ||
                rowCount != serialNumber.length) {
            throw new IllegalArgumentException("参数有误");
        }
        int width = mScreenWidth / rowCount;
        int height = getItemHeight();
        int top = row * height;
        for (int i = 0; i < rowCount; ++i) {
            SoundRoomItemLayout itemLayout = new SoundRoomItemLayout(context);

            FrameLayout.LayoutParams params = new LayoutParams(width, height);

            itemLayout.setItemPos(itemPos[i]);

            itemLayout.setSeatNum(serialNumber[i]);

            params.leftMargin = i * width;
            params.topMargin = top;
            itemLayout.setRoomUserVideoItemOptListener(this);

            addView(itemLayout, params);
            mItemLayouts.put(itemPos[i], itemLayout);
        }
    }

    private void initViews(Context context) {
        // The stored width is always a quarter of the screen, even though the first row's cells
        // are half the screen wide.
        int width = mScreenWidth / 4;
        // 90dp in pixels; at density 3 that is 270px per row.
        int height = (int) (90 * mDensity);
        mItemWidth = width;
        mItemHeight = height;

        // The top row holds positions 1 and 21 with seat numbers 0 and 9, so position 1 shows the
        // "管" label.
        addViews(context, 2, 0, new int[] {1, 21}, new int[] {0, 9});
        addViews(context, 4, 1, new int[] {2, 3, 4, 5}, new int[] {1, 2, 3, 4});
        addViews(context, 4, 2, new int[] {6, 7, 8, 9}, new int[] {5, 6, 7, 8});
    }


    @Override
    public void bindRoomUserToView(RoomInfoEntity detail) {
        int count = mItemLayouts.size();
        for (int i = 0; i < count; ++i) {
            int key = mItemLayouts.keyAt(i);
            SoundRoomItemLayout itemLayout = mItemLayouts.valueAt(i);
            // Every position gets its mapped user, or null, so a seat with no one mapped to it is
            // cleared.
            itemLayout.bindUserInfo(RoomUserMapper.mapUserInfo(detail, key));
        }
    }

    @Override
    public int getItemHeight() {
        return mItemHeight;
    }

    public SparseArray<SoundRoomItemLayout> getItemLayouts() {
        return mItemLayouts;
    }

    @Override
    public int getItemWidth() {
        return mItemWidth;
    }

    /**
     * Returns the first cell whose occupant has this uid, or null when no seat holds it.
     */
    @Override
    public View getUserItemView(int uid) {
        int count = mItemLayouts.size();
        for (int i = 0; i < count; ++i) {
            SoundRoomItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
            if (userInfo == null) {
                continue;
            }
            if (userInfo.getUId() == uid) {
                return itemLayout;
            }
        }
        return null;
    }

    @Override
    public boolean isManager() {
        return isManager;
    }

    @Override
    public void isShowAllSeatNum(boolean isShow) {

        int count = mItemLayouts.size();
        SoundRoomItemLayout layout;
        for (int i = 0; i < count; ++i) {
            layout = mItemLayouts.valueAt(i);
            if (layout != null) {
                layout.isShowSeatNum(isShow);
            }
        }
    }

    @Override
    public boolean isShowUserVideo(int position) {
        return false;
    }

    @Override
    public void onClickInvite(int position, int index) {
        // Invites on angel seats stop here, even after the cell has let the tap through.
        if (RoomHelper.isAngelSeat(position)) {
            return;
        }
        super.onClickInvite(position, index);
    }

    @Override
    public void onUserJoined(long uid) {
        super.onUserJoined(uid);
    }

    @Override
    public void onUserOffline(int position, boolean isOff) {

    }

    @Override
    public void onUserVideoShow(int position, boolean isShow) {

    }

    @Override
    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    public void setRoomStatus(RoomController status) {
        // The base class gets the status first, then every cell gets the same controller for its
        // click and mic logic.
        super.setRoomStatus(status);

        int count = mItemLayouts.size();
        for (int i = 0; i < count; ++i) {
            SoundRoomItemLayout itemLayout = mItemLayouts.valueAt(i);
            itemLayout.setRoomStatus(status);
        }
    }

    @Override
    public void setUserSpeak(int uid, boolean isSpeaking) {
        Logger3.log("setUserSpeak: " + uid + ", " + isSpeaking);
        int count = mItemLayouts.size();
        for (int i = 0; i < count; ++i) {
            SoundRoomItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
            if (userInfo == null) {
                continue;
            }
            if (userInfo.getUId() == uid) {
                itemLayout.onUserSpeak(isSpeaking);
            }
        }
    }

    @Override
    public void showUserVideo(int position, UserInfoEntity userInfo, @Nullable SurfaceView view) {
       // Positions below 1 are ignored, and positions with no cell are logged and skipped.
       if (position < 1) {
            return;
        }

        SoundRoomItemLayout itemLayout = mItemLayouts.get(position);
        if (itemLayout == null) {
            Logger3.warn("itemPos =" + position + ", SoundRoomItemLayout 为空");
            return;
        }
        itemLayout.bindUserInfo(userInfo);
    }

    @Override
    public void updateUserGiftGetLoveValue() {
        // Empty seats reset to 0 at once, while occupied seats keep their current value until the
        // lookup for the collected uids returns.
        List<Integer> uIdList = new ArrayList<>();
        int count = mItemLayouts.size();
        for (int i = 0; i < count; ++i) {
            SoundRoomItemLayout itemLayout = mItemLayouts.valueAt(i);
            UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();

            if (userInfo == null) {
                itemLayout.updateLoveValue(0);
            } else {
                uIdList.add(userInfo.getUId());
            }
        }
        // Seated users show the roses they got in this room, as the room's gift-get list counts them.
        loadGiftGetValues(uIdList, (uId, value) -> {
            // Cells are read again when each result arrives, so a user who has left a seat by then
            // gets no value, and a uid found in two cells updates both.
            for (int i = 0; i < mItemLayouts.size(); ++i) {
                SoundRoomItemLayout itemLayout = mItemLayouts.valueAt(i);
                UserInfoSimpleEntity userInfo = itemLayout.getUserInfo();
                if (userInfo != null && userInfo.getUId() == uId) {
                    itemLayout.updateLoveValue(value);
                }
            }
        });
    }
}
