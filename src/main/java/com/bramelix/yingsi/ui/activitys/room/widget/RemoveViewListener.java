/*
 * Final stage of a flying gift image: once its shrink-and-fade ends, removes the image from the
 * layout; unlike banners, these images never touch the sequence queue.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RemoveViewListener extends AnimatorListenerAdapter {
    public final ItemAnimListener itemListener;

    public RemoveViewListener(ItemAnimListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        itemListener.layout.removeView(itemListener.view);
    }
}
