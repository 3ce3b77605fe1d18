/*
 * Second guard banner stage: once the banner is centered, reveals its logo and sweeps the logo
 * across the banner over 1.5 seconds, then hands off to GuardSlideOutListener.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bramelix.yingsi.App;

import unnamed.DensityUtils;

public class GuardSlideInListener extends AnimatorListenerAdapter {
    public final MultiGiftAnimLayout layout;
    public final ImageView iconView;
    public final View view;

    public GuardSlideInListener(MultiGiftAnimLayout layout, ImageView iconView, View view) {
        this.layout = layout;
        this.iconView = iconView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The logo was made INVISIBLE before the slide-in, so it appears only now.
        iconView.setVisibility(View.VISIBLE);

        int width = view.getWidth();
        int moreWidth = iconView.getWidth();
        iconView.setTranslationX(DensityUtils.dpToPx(App.getContext(), 55.0F));

        // Target leaves 20 dp plus the logo's width at the banner's right end; a 900 px banner, 60
        // px logo and 20 dp of 60 px give 780.
        float toX = width - DensityUtils.dpToPx(App.getContext(), 20.0F) - moreWidth;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_X, toX);
        translationX.setDuration(1500);
        translationX.addListener(new GuardSlideOutListener(this));
        translationX.start();
    }
}
