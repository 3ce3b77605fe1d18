/*
 * A FrameLayout that refreshes a like icon from its entity whenever a FoundLikeEvent arrives,
 * listening on the event bus only while attached to a window. It finds its container and icon
 * children itself once inflation finishes, so no setter for the icon is needed. After each draw
 * pass it logs the container's top and left margins, its width and its horizontal translation.
 */
package com.bramelix.yingsi.ui.activitys.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.events.FoundLikeEvent;
import com.ixriza.xgq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.LogUtils;

public class FoundWeekStoryFrameLayout extends FrameLayout {

    public YingSiMainEntity yingsiMainEntity;
    public View mContainerLayout;
    public ImageView likeIcon;

    /**
     * Only the XML inflation constructor exists, so this view is created from a layout, and that
     * inflation also triggers onFinishInflate.
     */
    public FoundWeekStoryFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups search this view's children; if the layout lacks one of these ids, the
        // matching field stays null.
        mContainerLayout = findViewById(R.id.found_img_shadow_layout);
        likeIcon = findViewById(R.id.like_icon);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The params are cast to FrameLayout's LayoutParams, which matches a container that is a
        // direct child of this view.
        LayoutParams params = (LayoutParams)mContainerLayout.getLayoutParams();

        LogUtils.log("%d, %d, %d", params.topMargin, params.leftMargin, params.width);
        LogUtils.log("tranx: " + mContainerLayout.getTranslationX());
    }

    public YingSiMainEntity getYingsiMainEntity() {
        return yingsiMainEntity;
    }

    public void setYingsiMainEntity(YingSiMainEntity yingsiMainEntity) {
        this.yingsiMainEntity = yingsiMainEntity;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * The icon is read from the entity when the event arrives, so the entity must already hold the
     * new like state when the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoundLikeEvent event) {
        if (likeIcon != null && yingsiMainEntity != null){
            likeIcon.setImageResource(yingsiMainEntity.isLike() ? R.drawable.found_icon_like_s : R.drawable.found_icon_like_n);
        }
    }
}
