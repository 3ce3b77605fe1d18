/*
 * Shows a countdown on a task's claim button until the task's unlock time, then a claim or claimed
 * label. startTimer decides whether a countdown is needed. If it is, an Rx interval calls
 * showTimerText every 500 ms until cancelTimer unsubscribes. setType picks one of two backgrounds,
 * and for type 1 adds a pulsing scale animation. The type is stored and reapplied on attach, while
 * detaching cancels both the timer and the animation.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.task.TaskBo;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import unnamed.ApiSubscriber;
import unnamed.Logger;
import unnamed.RxSchedulers;
import rx.Subscription;
import rx.Observable;

public class TaskTimerTextView extends AppCompatTextView {
    /**
     * Assigned in startTimer before any interval starts. showTimerText reads it on every tick, so
     * the timer must not run before startTimer.
     */
    private TaskBo mTaskBo;
    private Subscription mSubscription;
    /**
     * Pads to two digits, so 5 becomes "05".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("00");
    private ScaleAnimation mScaleAnimation;
    /**
     * Last type given to setType, reapplied in onAttachedToWindow. It defaults to 0, which takes
     * the non-pulsing branch.
     */
    private int mType;

    public TaskTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void updateTimerText(TaskTimerTextView view) {
        view.showTimerText();
    }


    /**
     * Clears both the stored Animation and the view's running animation, so the next setType
     * starts from a clean state.
     */
    private void cancelTypeAnimation() {
        Animation scaleAnimation = mScaleAnimation;
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
            mScaleAnimation = null;
            clearAnimation();
        }
    }

    private void doStartTimer() {
        Logger.log("doStartTimer");
        // Any earlier subscription is dropped first, so repeated calls never leave two intervals
        // updating the same view.
        cancelTimer();
        // 每500毫秒刷新一次倒计时
        mSubscription = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        Logger.log("timer...");

                        // Each tick recomputes from the wall clock instead of counting ticks, so
                        // late ticks do not accumulate drift.
                        TaskTimerTextView.updateTimerText(TaskTimerTextView.this);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Logger.log("timer...onCompleted");
                        TaskTimerTextView.this.setEnabled(true);
                        TaskTimerTextView.this.setText("领取");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Logger.log("timer...onError: " + throwable.getMessage());
                    }
                });
    }

    private void showTimerText() {
        // The task time is in seconds and is converted to milliseconds to compare with
        // currentTimeMillis.
        long time = mTaskBo.getData().getTime() * 1000L;
        long nowTime = System.currentTimeMillis();
        // Once the unlock time has passed, isDoGet decides the label: claimed disables the button,
        // unclaimed enables it. The interval keeps running and repeats this on each tick.
        if (nowTime >= time) {
            if (mTaskBo.isDoGet) {
                setEnabled(false);
                setText("已领取");
            } else {
                setEnabled(true);
                setText("领取");
            }
        } else {
            setEnabled(false);
            long diff = time - nowTime;
            // Example: a diff of 3,725,000 ms gives 3725 s and 62 min, so hour is 1, minutes 2,
            // seconds 5, shown as "1:02:05". A diff of 125,000 ms gives "02:05", because the hour
            // part is left out when it is 0.
            long seconds = diff / 1000L;
            long minutes = seconds / 60L;
            long hour = minutes / 60L;
            minutes = minutes % 60L;
            seconds = seconds % 60L;

            String sMinute = mDecimalFormat.format(minutes);
            String sSecond = mDecimalFormat.format(seconds);
            String sTime = sMinute + ":" + sSecond;
            if (hour > 0L) {
                sTime = hour + ":" + sMinute + ":" + sSecond;
            }

            setText(sTime);
        }
    }

    /**
     * With no active subscription this does nothing, so it can be called repeatedly.
     */
    public void cancelTimer() {
        Subscription subscription = mSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("onAttachedToWindow type: " + mType);
        // The stored type is reapplied because onDetachedFromWindow cancels the scale animation.
        setType(mType);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
        Logger.log("onDetachedFromWindow type: " + mType);
        cancelTypeAnimation();
    }

    /**
     * Type 1 pulses between 100% and 110% around the view's centre, 800 ms each way, reversing
     * forever. Any other type resets the scale to 1 and uses the second background.
     */
    public void setType(int type) {
        mType = type;
        Logger.log("setType: " + type);
        cancelTypeAnimation();
        if (type == 1) {
            setBackgroundResource(R.drawable.shape_task_item_btn_normal_type1);
            mScaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            );
            mScaleAnimation.setDuration(800L);
            mScaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
            mScaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            startAnimation(mScaleAnimation);
        } else {
            setScaleX(1f);
            setScaleY(1f);
            setBackgroundResource(R.drawable.shape_task_item_btn_normal_type2);
        }
    }

    public void startTimer(TaskBo taskBo) {
        mTaskBo = taskBo;
        // Only button type 2 is time-gated. For any other type, a running countdown is stopped and
        // the text is left as it is.
        if (taskBo.getBtn().getType() == 2) {
            //具有任务状态的时间判断
            long time = mTaskBo.getData().getTime() * 1000L;
            long nowTime = System.currentTimeMillis();
            // Follows the same rule as showTimerText. If the time has already passed, the label is
            // set directly and no interval is started.
            if (nowTime >= time) {
                if (mTaskBo.isDoGet) {
                    setEnabled(false);
                    setText("已领取");
                } else {
                    setEnabled(true);
                    setText("领取");
                }
            } else {
                doStartTimer();
            }
        } else {
            cancelTimer();
        }
    }
}
