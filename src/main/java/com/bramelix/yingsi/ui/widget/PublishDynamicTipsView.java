/*
 * Shows a tip text that slides in from the right, waits, then slides out to the left and hides.
 * play starts the entry animation, and its end schedules the exit through AppContext after 1500
 * ms. clearAnim stops whichever animation is running and invalidates a pending exit by bumping
 * mHideToken.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import android.animation.AnimatorListenerAdapter;
import unnamed.AppContext;
import unnamed.ScreenUtils;

public class PublishDynamicTipsView extends AppCompatTextView {

    private ObjectAnimator mAnimator;
    private int mHideToken;

    public PublishDynamicTipsView(Context context) {
        this(context, null);
    }

    public PublishDynamicTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishDynamicTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void playTipsAnim() {
        this.setVisibility(VISIBLE);
        int width = ScreenUtils.getScreenWidth();
        // Starts at half the screen width, for example 540 px on a 1080 px screen, and moves to 0
        // over 800 ms; giving the start value explicitly also resets the -width offset left by a
        // previous exit.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, width / 2.0F, 0f);
        mAnimator = animator;
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                doDelayedHide();
            }
        });
        animator.start();
    }

    public void play() {
        playTipsAnim();
    }

    private void doDelayedHide() {
        // The hide is posted through AppContext, not the view, so it still runs when the view is
        // detached; clearAnim makes a pending hide do nothing.
        final int token = mHideToken;
        AppContext.postDelayed(() -> {
            if (token == mHideToken) {
                hideTipsAnim();
            }
        }, 1500);
    }

    public void clearAnim() {
        mHideToken++;
        if (mAnimator != null) {
            // Listeners are removed before cancel because cancel also reports onAnimationEnd,
            // which would otherwise schedule a hide or set the view GONE.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        this.clearAnimation();
    }

    private void hideTipsAnim() {
        int width = ScreenUtils.getScreenWidth();
        // Slides from rest to minus the full screen width, for example 0 to -1080 px, with an
        // accelerating curve.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, -width);
        mAnimator = animator;
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }
}
