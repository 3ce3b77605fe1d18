/*
 * A LinearLayout that updates its like icon whenever a FoundLikeEvent is posted on the event bus.
 * It subscribes only while attached to a window, so a detached view receives no events. The caller
 * supplies both the entity and the icon through the setters. The icon is drawn from the entity's
 * current like flag, not from the event, so the entity must be updated before the event is posted.
 */
package com.bramelix.yingsi.ui.activitys.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.events.FoundLikeEvent;
import com.ixriza.xgq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;

public class FoundLikeEventLayout extends LinearLayout {

    public YingSiMainEntity yingsiMainEntity;
    public ImageView likeIcon;

    public FoundLikeEventLayout(Context context) {
        super(context);
    }

    public FoundLikeEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YingSiMainEntity getYingsiMainEntity() {
        return yingsiMainEntity;
    }

    public void setYingsiMainEntity(YingSiMainEntity yingsiMainEntity) {
        this.yingsiMainEntity = yingsiMainEntity;
    }

    public ImageView getLikeIcon() {
        return likeIcon;
    }

    public void setLikeIcon(ImageView likeIcon) {
        this.likeIcon = likeIcon;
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
     * Runs on the main thread; events are ignored until both the icon and the entity have been
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoundLikeEvent event) {
        if (likeIcon != null && yingsiMainEntity != null){
            likeIcon.setImageResource(yingsiMainEntity.isLike() ? R.drawable.found_icon_like_s : R.drawable.found_icon_like_n);
        }
    }
}
