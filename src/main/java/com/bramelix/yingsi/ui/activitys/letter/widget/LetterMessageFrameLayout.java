/*
 * Row container for a letter message that shows its send state: a spinner while sending, or a
 * tappable failure icon. While attached to a window it listens on the event bus for send-status
 * changes to its own message and redraws itself. Tapping the failure icon opens a confirm dialog,
 * and confirming posts a resend event for that message.
 */
package com.bramelix.yingsi.ui.activitys.letter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.events.letter.LetterMessageSendStatusChangeEvent;
import com.bramelix.yingsi.core.events.letter.LetterResendMessageEvent;
import com.megvii.meglive_sdk.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialog3;
import unnamed.EventBusHelper;

public class LetterMessageFrameLayout extends LinearLayout {
    private ImageView statusFailIcon ;
    private MaterialProgressBar sendingProgress;

    private LetterMessage mLetterMessage;

    public LetterMessageFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration happens only while attached and is undone in onDetachedFromWindow, so
        // status events reach only rows that are on screen.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LetterMessageSendStatusChangeEvent event) {
        LetterMessage current = mLetterMessage;
        if(current == null) return;

        LetterMessage newVersion = event.letterMessage;
        // Messages are matched with LetterMessage.equals. The new status is written into this
        // row's own instance, which is then re-rendered, so other rows showing different messages
        // ignore the event.
        if(current.equals(newVersion)) {
            current.setSendStatus(event. newStatus);
            setLetterMessage(current);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        statusFailIcon = findViewById(com.bramelix.yingsi.R.id.statusFailIcon);
        sendingProgress = findViewById(com.bramelix.yingsi.R.id.sending_progress_bar);
    }

    public void setLetterMessage(LetterMessage message){
        mLetterMessage = message;

        // Before onFinishInflate has found the child views, only the message is stored and no
        // indicators are updated.
        if(statusFailIcon == null || sendingProgress == null) return;

        // Both indicators are reset and the old click listener removed first, so state from a
        // message bound earlier does not carry over to this one.
        statusFailIcon.setVisibility(INVISIBLE);
        statusFailIcon.setOnClickListener(null);
        sendingProgress.setVisibility(INVISIBLE);

        // 2: sending, 1: send failed
        if (message.sendStatus == 2) {
            sendingProgress.setVisibility(VISIBLE);
        } else if (message.sendStatus == 1) {
            statusFailIcon.setVisibility(VISIBLE);
            // The lambda reads mLetterMessage when the icon is tapped, not when it is bound, so it
            // uses whatever message is bound at that moment.
            statusFailIcon.setOnClickListener(v -> {
                showResendDialog(v, mLetterMessage);
            });
        }
    }

    public void showResendDialog(View v, LetterMessage message) {
        // The dialog is attached to the tracked active activity instead of this view's context; if
        // there is none, or no message, nothing is shown.
        Activity activity = ActivityTracker.getActiveActivity();
        if (activity == null || message == null) {
            return;
        }
        Resources rs = activity.getResources();
        ConfirmDialog3 builder = new ConfirmDialog3(activity);
        builder.contentView.setTextColor(rs.getColor(R.color.black));
        builder.setContentSize(17);
        builder.negativeButton.setTextColor(rs.getColor(R.color.resend_dialog_cancel));
        builder.positiveButton.setTextColor(rs.getColor(R.color.accent_pink));
        builder.setPositiveButton("重发");
        builder.setTitle("");
        builder.setContent("重发该消息");

        builder.setPositiveCallback(() -> {
            EventBusHelper.getBus().post(new LetterResendMessageEvent(message));
            return true;
        });
        builder.show();
    }
}
