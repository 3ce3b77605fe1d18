/*
 * A countdown button for inviting room users in bulk. A tap opens a confirm dialog. Confirming
 * fetches the invite list for the current room, hands each entry to GiftAndRoomMessages, stores
 * the new expiry in RoomManager and restarts the countdown through setBatchInvite. While the
 * expiry lies ahead, the button is disabled and shows the remaining mm:ss, then re-enables when
 * time runs out.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.CommonNewDialog;
import com.bramelix.yingsi.core.bo.room.BatchInviteConfigEntity;
import com.bramelix.yingsi.core.bo.room.BatchInviteListEntity;
import com.bramelix.yingsi.core.bo.room.RoomBatchInviteItemEntity;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.CollectionUtils;
import unnamed.GiftAndRoomMessages;
import unnamed.Logger3;
import unnamed.RoomRequests;
import unnamed.ToastUtils;

/**
 * 批量邀请
 */
public class BatchInviteButton extends AppCompatTextView {

    /**
     * The expiry in epoch milliseconds, read by the timer on each tick.
     */
    private long mExpireTime;
    /**
     * At most one timer runs, because setBatchInvite and detach both cancel the old one first.
     */
    private CountDownTimer mTimer;
    private final DecimalFormat mFormat = new DecimalFormat("00");

    public BatchInviteButton(Context context) {
        this(context, null);
    }

    public BatchInviteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            showBatchInviteDialog();
        });
    }


    private void doBatchInvite() {
        long roomId = RoomManager.getInstance().getRoomId();
        // No request is sent without a positive room id.
        if (roomId <= 0) {
            return;
        }

        RoomRequests.getBatchInviteList(roomId, new ApiCallback<BatchInviteListEntity>() {
            @Override
            public void onSuccess(int code, String message, BatchInviteListEntity data) {
                // A null payload changes nothing, not even the countdown.
                if (data == null) return;

                List<RoomBatchInviteItemEntity> list = data.getList();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (RoomBatchInviteItemEntity invite : list) {
                        GiftAndRoomMessages.buildBatchInviteMessage(roomId, invite);
                    }
                }

                long expire = data.getExpireTime();
                // RoomManager returns the updated config, which restarts the countdown from the
                // new expiry.
                BatchInviteConfigEntity inviteBatch = RoomManager.getInstance().updateInviteBatchExpire(expire);
                setBatchInvite(inviteBatch);
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows the exception message in a toast; the button state is kept.
                ToastUtils.showAppToast(e.getMessage());
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setBatchInvite(BatchInviteConfigEntity inviteBatch) {
        cancelTimer();

        // A null config hides the button entirely.
        if (inviteBatch == null) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);

            long now = System.currentTimeMillis();
            // The expiry arrives in seconds and is converted to milliseconds. Zero or a past time
            // leaves the button enabled at once.
            long expireTime = inviteBatch.getExpireTime() * 1000L;
            if (expireTime > 0 && expireTime > now) {
                this.setEnabled(false);

                mExpireTime = expireTime;
                final long interval = expireTime - now;
                setButtonDisable(interval);

                // Ticks every 500 ms, twice per displayed second.
                mTimer = new CountDownTimer(interval, 500L) {
                    @Override
                    public void onFinish() {
                        Logger3.log("finish");
                        enableButtonForTimer(BatchInviteButton.this);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining time is recomputed from the stored expiry and the clock
                        // rather than taken from millisUntilFinished, so it follows wall time.
                        long curInterval = getExpireTime(BatchInviteButton.this)
                                - System.currentTimeMillis();

                        Logger3.log("interval: " + curInterval);

                        if (curInterval <= 0) {
                            enableButtonForTimer(BatchInviteButton.this);
                        } else {
                            disableButtonForTimer(BatchInviteButton.this, curInterval);
                        }
                    }
                };
                mTimer.start();
            } else {
                setButtonEnable();
            }
        }
    }

    public static long getExpireTime(BatchInviteButton batchInviteButton) {
        return batchInviteButton.mExpireTime;
    }

    public static void disableButtonForTimer(BatchInviteButton batchInviteButton, long interval) {
        batchInviteButton.setButtonDisable(interval);
    }

    public static void enableButtonForTimer(BatchInviteButton batchInviteButton) {
        batchInviteButton.setButtonEnable();
    }

    private String formatInterval(long interval) {
        // For example, 125,400 ms becomes 125 s, which is 2 min 5 s and shows as "02:05". Past 99
        // minutes, the minutes take more than two digits.
        int time = (int) (interval / 1000);
        int seconds = time % 60;
        int minutes = time / 60;
        return String.format("%s:%s", mFormat.format(minutes), mFormat.format(seconds));
    }

    private void setButtonEnable() {
        this.setEnabled(true);
        this.setText("批量邀请");
    }

    private void setButtonDisable(long interval) {
        this.setEnabled(false);
        String intervalText = this.formatInterval(interval);
        this.setText(intervalText + "后操作");
    }

    private void showBatchInviteDialog() {
        Activity activity = ActivityTracker.getAliveActivity();
        BatchInviteConfigEntity inviteBatch = RoomManager.getInstance().getInviteBatch();

        // Nothing opens without a live activity and an invite config.
        if (activity == null || inviteBatch == null) {
            return;
        }

        CommonNewDialog dialog = new CommonNewDialog(activity);
        dialog.setTitle("批量邀请");
        // The invite count in the prompt comes from the stored config.
        dialog.setContent("是否批量邀请最近房间活跃前" + inviteBatch.getInviteNum() + "名用户付费上麦？");
        String cancel = this.getResources().getString(R.string.cancel);
        dialog.setCancel(cancel, null);

        String yes = "付费邀请";
        // Only the confirm button sends the request.
        dialog.setOk(yes, view -> {
            doBatchInvite();
        });

        dialog.show();
    }
}
