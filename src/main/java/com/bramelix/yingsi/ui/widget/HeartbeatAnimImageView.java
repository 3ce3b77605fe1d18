/*
 * Makes an image view pulse by scaling its width and height together between 1.0 and 1.1. Two
 * AnimatorSets each run one half of a beat, and each one's end listener starts the other, so once
 * started the pulse repeats until stopAnim. startAnim begins with the shrinking half, so the view
 * first jumps to 1.1 and then eases back. Both sets are held in fields so stopAnim can break the
 * loop.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

import android.animation.AnimatorListenerAdapter;

/**
 * 功能：单独的动画功能
 */
public class HeartbeatAnimImageView extends CustomImageView {


    // 动画的放大值
    private final float mMaxValue = 1.1f;
    private final float mMinValue = 1.0f;
    /**
     * Length of each half, so a full grow-and-shrink beat takes 800 ms.
     */
    private final long mDuration = 400;

    // 心跳动画
    private AnimatorSet heartbeatAnimatorSetBig;

    /**
     * Each start method builds a new set and stores it here, so the field always holds the most
     * recent half.
     */
    private AnimatorSet heartbeatAnimatorSetSmall;

    public HeartbeatAnimImageView(Context context) {
        this(context, null);
    }

    public HeartbeatAnimImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartbeatAnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void startHeartbeatAnimBig() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", mMinValue, mMaxValue);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", mMinValue, mMaxValue);

        heartbeatAnimatorSetBig = new AnimatorSet();
        heartbeatAnimatorSetBig.play(animatorX).with(animatorY);
        heartbeatAnimatorSetBig.setDuration(mDuration);
        heartbeatAnimatorSetBig.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains into the shrinking half; together with the listener below this forms the
                // endless loop.
                startHeartbeatAnimSmall();
            }
        });
        heartbeatAnimatorSetBig.start();
    }

    private void startHeartbeatAnimSmall() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", mMaxValue, mMinValue);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", mMaxValue, mMinValue);

        heartbeatAnimatorSetSmall = new AnimatorSet();
        heartbeatAnimatorSetSmall.play(animatorX).with(animatorY);
        heartbeatAnimatorSetSmall.setDuration(mDuration);
        heartbeatAnimatorSetSmall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startHeartbeatAnimBig();
            }
        });
        heartbeatAnimatorSetSmall.start();
    }


    private void stopHeartbeatAnimBig() {
        if (heartbeatAnimatorSetBig != null) {
            // Cancelling an AnimatorSet also calls onAnimationEnd, so listeners are removed first;
            // otherwise the cancel would start the other half and the pulse would keep running.
            heartbeatAnimatorSetBig.removeAllListeners();
            heartbeatAnimatorSetBig.cancel();
            // Clearing the field makes a second stop call do nothing.
            heartbeatAnimatorSetBig = null;
        }
    }

    private void stopHeartbeatAnimSmall() {
        if (heartbeatAnimatorSetSmall != null) {
            heartbeatAnimatorSetSmall.removeAllListeners();
            heartbeatAnimatorSetSmall.cancel();
            heartbeatAnimatorSetSmall = null;
        }
    }

    public void startAnim() {
        // Stops any running loop first so two chains never drive the scale at once.
        stopAnim();

        // Cancels any view Animation attached to this view so it does not act on the view
        // alongside the pulse.
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
        }

        startHeartbeatAnimSmall();
    }

    public void stopAnim() {
        // Only one half runs at a time, but which one is not tracked, so both are stopped.
        stopHeartbeatAnimSmall();
        stopHeartbeatAnimBig();
    }
}
