/*
 * Last angel banner stage: once the slide-out ends, removes the banner view and restarts the
 * layout's queue, which clears its busy flag and plays any next queued item.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AngelExitListener extends AnimatorListenerAdapter {
    public final AngelEnterListener enterListener;

    public AngelExitListener(AngelEnterListener enterListener) {
        this.enterListener = enterListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        enterListener.layout.removeView(enterListener.view);
        MultiGiftAnimLayout.resumeSequenceAnim(enterListener.layout);
    }
}
