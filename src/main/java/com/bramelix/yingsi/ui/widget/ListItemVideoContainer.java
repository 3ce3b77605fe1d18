/*
 * Frame for a list item's video view that logs when it is attached and detached. On detach it
 * stops the shared AssistPlayer and removes its children, but only when it holds any children and
 * the player is playing.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.player.AssistPlayer;

import unnamed.Logger3;

/**
 * 描述：视频播放布局
 */
public class ListItemVideoContainer extends FrameLayout {

    public ListItemVideoContainer(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger3.log("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Counted after super.onDetachedFromWindow; with no children nothing is stopped.
        int childCount = getChildCount();
        Logger3.log("onDetachedFromWindow: " + childCount);


        // 正在播放时停止播放并移除播放视图
        if(childCount > 0 && AssistPlayer.getSharedInstance().isPlaying())
        {
            // The condition checks the shared player's state, not which view it draws into, so any
            // playback stops when a non-empty container detaches.
            AssistPlayer.getSharedInstance().stop();
            removeAllViews();
        }
    }
}
