/*
 * Keeps the centered couple banner still for 7 seconds, then slides it out left over 1.5 seconds
 * and passes it to CoupleExitListener.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class CoupleEnterListener extends AnimatorListenerAdapter {
    public final MultiGiftAnimLayout layout;
    public final View view;

    public CoupleEnterListener(MultiGiftAnimLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        int width = view.getWidth();

        // Ends one view width left of its laid-out position, so a banner laid out at x = 0 leaves
        // the layout.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width);
        translationX.setDuration(1500);
        translationX.addListener(new CoupleExitListener(this));
        translationX.setStartDelay(7000);
        translationX.start();
    }
}
