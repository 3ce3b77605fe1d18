/*
 * Second stage of a flying gift image: when the flight to a seat ends, shrinks it from 2x to
 * normal size and fades it out together, then RemoveViewListener drops it.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bramelix.yingsi.common.widget.CustomImageView;

public class ItemAnimListener extends AnimatorListenerAdapter {
    public final MultiGiftAnimLayout layout;
    public final CustomImageView view;

    public ItemAnimListener(MultiGiftAnimLayout layout, CustomImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only end values are given, so each animator starts from the view's current scale and
        // alpha.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // One second of fading after a 200 ms pause on the seat.
        animatorSet.setDuration(1000);
        animatorSet.setStartDelay(200);
        animatorSet.playTogether(scaleX, scaleY, alphaAnim);
        animatorSet.addListener(new RemoveViewListener(this));
        animatorSet.start();
    }
}
