/*
 * Shows a room user's apply-time status and keeps it current. While the user is in the room's user
 * list, it shows the formatted apply time. While the user is only in the full list, it shows a
 * "left" label, and otherwise it hides itself. A half-second CountDownTimer re-checks membership
 * while the user is present. Main-thread user-list change events re-run the same check. The event
 * subscription and the timer exist only while the view is attached.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.events.room.RoomUserListChangeEvent;
import com.ixriza.xgq.features.room.manager.RoomManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;
import unnamed.DateUtils;

public class RoomApplyTimeTextView extends AppCompatTextView {

    private int uid;
    private long applyTime;
    private CountDownTimer mTimer;

    public RoomApplyTimeTextView(Context context) {
        super(context);
    }

    public RoomApplyTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void updateApplyTime() {
        setVisibility(VISIBLE);
        // Any running timer is cancelled first, so repeated calls never leave two timers ticking.
        cancelTimer();
        if (RoomManager.getInstance().isInUserList(uid)) {
            updateApplyTimeText();
            // Runs for one hour, ticking every 500 ms. onFinish restarts it through
            // updateApplyTime, so refreshing goes on for as long as the user stays in the list.
            mTimer = new CountDownTimer(1 * 3600 * 1000, 500) {

                @Override
                public void onFinish() {
                    updateApplyTime();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    int uid = RoomApplyTimeTextView.this.uid;
                    if (RoomManager.getInstance().isInUserList(uid)) {
                        updateApplyTimeText();
                    } else {
                        // Once the user leaves the list, updateApplyTime cancels this timer from
                        // inside its own tick. It then shows the left label or hides the view.
                        updateApplyTime();
                    }
                }
            };
            mTimer.start();
        } else if (RoomManager.getInstance().isInAllList(uid)) {
            setTextColor(getResources().getColor(R.color.room_user_left_text));
            setText("已离开");
        } else {
            setText("");
            setVisibility(GONE);
        }
    }

    private void updateApplyTimeText() {
        setTextColor(getResources().getColor(R.color.room_user_in_text));
        setText(String.format("房间内 申请时长：%s", DateUtils.formatElapsedTime(applyTime)));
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

        cancelTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomUserListChangeEvent event) {
        updateApplyTime();
    }

    public void setUserApplyTime(int uid, long millis) {
        this.uid = uid;
        // applyTime is stored as given and formatted as-is on each refresh; nothing here advances
        // it.
        this.applyTime = millis;
        updateApplyTime();
    }
}
