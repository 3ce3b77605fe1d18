/*
 * Image view that registers itself as its own click listener and answers each click with a press
 * animation. Both scale axes shrink from 1 to 0.9 over 100 ms, and the end of that set starts a
 * second set that grows back to 1. Only when the grow set ends is the ClickAnimListener called and
 * the busy flag cleared, so clicks during the roughly 200 ms sequence are ignored.
 * cancelScaleAnimation stops either phase and clears the flag.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

public class AnimImageView extends CustomImageView implements View.OnClickListener {

    /**
     * Length in milliseconds of each of the two phases.
     */
    private final int mDuration = 100;
    private AnimatorSet mSmallAnimatorSet;
    private AnimatorSet mLargeAnimatorSet;
    private ClickAnimListener mOnClickAnimListener;
    /**
     * Set when the shrink phase starts and cleared only when the grow phase ends or by
     * cancelScaleAnimation. While it is true, clicks start nothing.
     */
    private boolean isAniming = false;
    private final float mMaxValue = 1f;
    private final float mMinValue = 0.9f;

    public AnimImageView(Context context) {
        this(context, null);
    }

    public AnimImageView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling setOnClickListener later replaces this view as the listener, so neither the
        // animation nor the ClickAnimListener would run.
        setOnClickListener(this);
    }

    private void onClickAnimEnd() {
        if (mOnClickAnimListener != null) {
            mOnClickAnimListener.onAnimEnd();
        }
    }

    private void scaleSmallAnim(final View view) {
        if (isAniming) return;
        isAniming = true;
        ValueAnimator scaleValueX = ObjectAnimator.ofFloat(view,
                "scaleX", mMaxValue, mMinValue);
        scaleValueX.setRepeatCount(0);
        ValueAnimator scaleValueY = ObjectAnimator.ofFloat(view,
                "scaleY", mMaxValue, mMinValue);
        scaleValueY.setRepeatCount(0);

        // Detaching the previous set's listener keeps that old set from starting another grow
        // phase.
        if (mSmallAnimatorSet != null) {
            mSmallAnimatorSet.removeAllListeners();
        }
        mSmallAnimatorSet = new AnimatorSet();
        mSmallAnimatorSet.play(scaleValueX).with(scaleValueY);
        mSmallAnimatorSet.setDuration(mDuration);
        mSmallAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the grow phase on the same view, so the listener callback waits for both
                // phases.
                scaleLargeAnim(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mSmallAnimatorSet.start();
    }

    private void scaleLargeAnim(View view) {

        ValueAnimator scaleValueX = ObjectAnimator.ofFloat(view,
                "scaleX", mMinValue, mMaxValue);
        scaleValueX.setRepeatCount(0);
        ValueAnimator scaleValueY = ObjectAnimator.ofFloat(view,
                "scaleY", mMinValue, mMaxValue);
        scaleValueY.setRepeatCount(0);
        if (mLargeAnimatorSet != null) {
            mLargeAnimatorSet.removeAllListeners();
        }
        mLargeAnimatorSet = new AnimatorSet();
        mLargeAnimatorSet.play(scaleValueX).with(scaleValueY);
        mLargeAnimatorSet.setDuration(mDuration);
        mLargeAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before the flag clears, so a click raised from inside the
                // callback is still ignored.
                onClickAnimEnd();
                isAniming = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mLargeAnimatorSet.start();
    }

    public void cancelScaleAnimation() {
        if (mSmallAnimatorSet != null) {
            // Listeners are removed before cancel because cancelling an AnimatorSet also reports
            // its end, which would otherwise start the grow phase or fire the callback. The view
            // stays at whatever scale it had reached.
            mSmallAnimatorSet.removeAllListeners();
            mSmallAnimatorSet.cancel();
            mSmallAnimatorSet = null;
        }
        if (mLargeAnimatorSet != null) {
            mLargeAnimatorSet.removeAllListeners();
            mLargeAnimatorSet.cancel();
            mLargeAnimatorSet = null;
        }
        isAniming = false;
        clearAnimation();
    }

    public ClickAnimListener getOnClickAnimListener() {
        return mOnClickAnimListener;
    }

    public void setOnClickAnimListener(ClickAnimListener onClickAnimListener) {
        mOnClickAnimListener = onClickAnimListener;
    }

    @Override
    public void onClick(View v) {
        scaleSmallAnim(v);
    }

    /**
     * Called once per completed press animation, after the view is back at full scale.
     */
    public interface ClickAnimListener {
        void onAnimEnd();
    }
}
