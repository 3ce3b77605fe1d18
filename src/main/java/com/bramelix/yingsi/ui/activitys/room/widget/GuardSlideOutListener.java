/*
 * Third guard banner stage: after the logo sweep, fades the logo over 300 ms while the whole
 * banner slides left by its own width over 1.5 seconds, with no hold, then GuardRemoveListener
 * finishes.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class GuardSlideOutListener extends AnimatorListenerAdapter {
    public final GuardSlideInListener slideInListener;

    public GuardSlideOutListener(GuardSlideInListener slideInListener) {
        this.slideInListener = slideInListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(slideInListener.iconView, View.ALPHA, 0f);
        alphaAnim.setDuration(300);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(slideInListener.view, View.TRANSLATION_X, -slideInListener.view.getWidth());
        translationX.setDuration(1500);
        // The fade runs without a listener; only the longer slide drives the next stage.
        alphaAnim.start();
        translationX.addListener(new GuardRemoveListener(this));
        translationX.start();
    }
}
