/*
 * Shows where a seated user is relative to the room: one text when the uid is in RoomManager's
 * user list, another when it is only in its all-users list, and nothing otherwise. The status is
 * recomputed when setUserId is called and on every RoomUserListChangeEvent, which is delivered on
 * the main thread only while the view is attached, since it registers in onAttachedToWindow and
 * unregisters in onDetachedFromWindow.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.events.room.RoomUserListChangeEvent;
import com.ixriza.xgq.features.room.manager.RoomManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;

public class RoomUserInTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Stays 0 until setUserId is called, so events that arrive earlier evaluate uid 0.
     */
    private int uid;

    public RoomUserInTextView(Context context) {
        super(context);
    }

    public RoomUserInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The user-list check runs first, so a uid in both lists counts as in the room, and "已离开" is
     * shown only for a uid in the all list alone.
     */
    private void updateApplyTime() {
        // Visibility is set to VISIBLE up front so the two shown branches need not set it; the
        // last branch switches it back to GONE.
        setVisibility(VISIBLE);
        if (RoomManager.getInstance().isInUserList(uid)) {
            setTextColor(getResources().getColor(R.color.room_user_in_text));
            setText("房间内");
        } else if (RoomManager.getInstance().isInAllList(uid)) {
            setTextColor(getResources().getColor(R.color.room_user_left_text));
            setText("已离开");
        } else {
            setText("");
            setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomUserListChangeEvent event) {
        // The event carries no uid filter here; every change re-checks the stored uid against both
        // lists.
        updateApplyTime();
    }

    public void setUserId(int uid) {
        this.uid = uid;
        updateApplyTime();
    }
}
