/*
 * Animated image view that shows one ad slot stored in SelfConfigSp. Each public setter reads one
 * slot and hands it to setAdData, which sizes the view from the entity, loads its icon and opens
 * the slot's URL once the press animation inherited from AnimImageView finishes.
 */
package com.bramelix.yingsi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserConfigAdEntity;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.util.ImageLoader;

import unnamed.AppLinkHelper;

public class AdAnimImageView extends AnimImageView {

    public AdAnimImageView(Context context) {
        super(context);
    }

    public AdAnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdAnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null slot hides the view and keeps whatever size, image and click action an earlier call
     * set.
     */
    private void setAdData(final UserConfigAdEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        // Layout params must already exist, so the view has to be inflated into or added to a
        // parent before any setter runs.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = entity.getWidthItem();
        layoutParams.height = entity.getHeightItem();
        setLayoutParams(layoutParams);

        ImageLoader.loadIntoView(this, entity.getIcon(), R.color.transparent);
        setVisibility(VISIBLE);

        // This runs after the shrink-and-grow animation ends, not on touch. With no tracked top
        // activity, the click does nothing.
        setOnClickAnimListener(() -> {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity == null) {
                return;
            }
            AppLinkHelper.openUrl(activity, entity.getUrl());
        });
    }

    public void setAdBlindDate() {
        setAdData(SelfConfigSp.getInstance().getAdBlindDate());
    }

    public void setAdChat() {
        setAdData(SelfConfigSp.getInstance().getAdChat());
    }

    public void setAdContent() {
        setAdData(SelfConfigSp.getInstance().getAdContent());
    }

    public void setAdFate() {
        setAdData(SelfConfigSp.getInstance().getAdFate());
    }

    public void setAdMy() {
        setAdData(SelfConfigSp.getInstance().getAdMy());
    }
}
