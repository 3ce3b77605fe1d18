/*
 * Image view that sweeps itself along the X axis from 0 to the screen width as a repeating flash.
 * startAnim stores the duration, tears down any running sweep, cancels any view Animation, and
 * builds a fresh AnimatorSet. stopAnim releases that set. setRepeatCount only affects the next
 * start.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

import unnamed.ScreenUtils;

/**
 * 沿X轴平移的闪光动画
 */
public class FlashAnimImageView extends CustomImageView {

    /**
     * Holds the running sweep; it is null when stopped, so stopping twice is harmless.
     */
    private AnimatorSet mFlickerAnimatorSet;

    private long mDuration = 1000;

    /**
     * Animation.INFINITE has the same value as ValueAnimator.INFINITE, so by default the sweep
     * loops until it is stopped.
     */
    private int mRepeatCount = Animation.INFINITE;

    public FlashAnimImageView(Context context) {
        this(context, null);
    }

    public FlashAnimImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashAnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void startFlickerAnimSmall() {
        ValueAnimator scaleAnim = ObjectAnimator.ofFloat(this, "translationX", 0, (float) ScreenUtils.getScreenWidth());
        scaleAnim.setRepeatCount(mRepeatCount);

        mFlickerAnimatorSet = new AnimatorSet();
        mFlickerAnimatorSet.play(scaleAnim);
        // The set's duration overrides the child animator's, so each pass lasts mDuration
        // milliseconds.
        mFlickerAnimatorSet.setDuration(mDuration);
        mFlickerAnimatorSet.start();
    }

    private void stopFlickerAnimBig() {
        if (mFlickerAnimatorSet != null) {
            // Listeners are removed before cancel, so no end or cancel callbacks fire during
            // teardown.
            mFlickerAnimatorSet.removeAllListeners();
            mFlickerAnimatorSet.cancel();
            mFlickerAnimatorSet = null;
        }
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public void startAnim() {
        startAnim(1000);
    }

    public void startAnim(long duration) {
        mDuration = duration;
        // Stopping first means repeated starts never leave two sweeps driving translationX at
        // once.
        stopAnim();
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        startFlickerAnimSmall();
    }

    public void stopAnim() {
        stopFlickerAnimBig();
    }
}
