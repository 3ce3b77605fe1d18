/*
 * Shows and hides a frame animation on one view. Both public methods post their work to the UI
 * thread of the Activity given at construction. The drawable currently running is remembered so it
 * can be stopped before the next one starts or when the view is hidden.
 */
package com.megvii.meglive_sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

public class AnimationHelper {

    private AnimationDrawable animation = null;
    private View view;
    private Context context;

    /**
     * The context is later cast to Activity, so passing any other Context type leads to a
     * ClassCastException when an animation is shown or hidden.
     */
    public AnimationHelper(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void showAnimation(final AnimationDrawable animation, final float y) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null drawable leaves the view and the current animation unchanged.
                if (animation != null) {
                    if (getAnimation() != null) getAnimation().stop();
                    getView().setY(y);
                    getView().setBackgroundDrawable(animation);
                    getView().setVisibility(View.VISIBLE);
                    // Reads the drawable back from the view's background so that later stop()
                    // calls act on the instance the view actually holds.
                    setAnimation((AnimationDrawable) getView().getBackground());
                    getAnimation().start();
                }
            }
        });
    }

    public void hideAnimation() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the last animation started by showAnimation, if any, before hiding the
                // view.
                if (getAnimation() != null) getAnimation().stop();
                getView().setVisibility(View.GONE);
            }
        });
    }

    private AnimationDrawable getAnimation() {
        return animation;
    }

    private AnimationDrawable setAnimation(AnimationDrawable drawable) {
        animation = drawable;
        return animation;
    }

    private View getView() {
        return view;
    }
}
