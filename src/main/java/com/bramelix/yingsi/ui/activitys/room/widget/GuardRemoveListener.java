/*
 * Last guard banner stage: after the banner slides off, removes it, clears the stored guard view
 * that cancelPlayVipEnter would remove, and restarts the queue.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuardRemoveListener extends AnimatorListenerAdapter {
    public final GuardSlideOutListener slideOutListener;

    public GuardRemoveListener(GuardSlideOutListener slideOutListener) {
        this.slideOutListener = slideOutListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Layout and banner are reached back through the slide-out and slide-in listeners that
        // created this one.
        slideOutListener.slideInListener.layout.removeView(slideOutListener.slideInListener.view);
        MultiGiftAnimLayout.setGuardUserEnterItemView(slideOutListener.slideInListener.layout, null);
        MultiGiftAnimLayout.resumeSequenceAnim(slideOutListener.slideInListener.layout);
    }
}
