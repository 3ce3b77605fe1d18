/*
 * Last couple banner stage: once the slide-out ends, removes the banner and restarts the layout's
 * queue so any next waiting banner plays.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CoupleExitListener extends AnimatorListenerAdapter {
    public final CoupleEnterListener base;

    public CoupleExitListener(CoupleEnterListener base) {
        this.base = base;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        base.layout.removeView(base.view);
        MultiGiftAnimLayout.resumeSequenceAnim(base.layout);
    }
}
