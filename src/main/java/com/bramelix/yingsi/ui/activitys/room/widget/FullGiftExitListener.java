/*
 * Last full-gift banner stage: once the slide-out ends, removes the banner view and calls back
 * into the layout, which clears its busy flag and plays the next queued item if any.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FullGiftExitListener extends AnimatorListenerAdapter {
    public final FullGiftEnterListener fullGiftEnter;

    public FullGiftExitListener(FullGiftEnterListener fullGiftEnter) {
        this.fullGiftEnter = fullGiftEnter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fullGiftEnter.layout.removeView(fullGiftEnter.view);
        MultiGiftAnimLayout.resumeSequenceAnim(fullGiftEnter.layout);
    }
}
