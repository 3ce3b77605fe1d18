/*
 * CoordinatorLayout behavior that reacts only to vertical nested scrolls: when the scrolling
 * content consumes downward movement the button slides below its place by its height plus bottom
 * margin, and upward movement slides it back.
 */
package com.bramelix.yingsi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.jetbrains.annotations.NotNull;

/**
 * 悬浮按钮随列表滑动至屏幕底部隐藏
 * <p>
 * 在CoordinatorLayout布局中使用，且悬浮按钮布局需加上behavior
 */

public class FAB_Float_on_Scroll extends FloatingActionButton.Behavior {

    /**
     * This signature lets CoordinatorLayout create the behavior from the layout attribute.
     */
    public FAB_Float_on_Scroll(Context context, AttributeSet attrs) {
    }

    @Override//布局中已绑定Behavior，调用该方法
    public void onNestedScroll(@NotNull CoordinatorLayout coordinatorLayout,
                               @NotNull FloatingActionButton child,
                               @NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0) {//按钮隐藏
            // The cast needs the button to be a direct CoordinatorLayout child; a height of 168 px
            // and a margin of 48 px give a 216 px shift.
            int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            child.animate().translationY(child.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {//按钮显示
            // A step with zero consumed dy leaves the button where it is.
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }

    @Override//监听是否启动关联滚动效果
    public boolean onStartNestedScroll(@NotNull CoordinatorLayout coordinatorLayout,
                                       @NotNull FloatingActionButton child,
                                       @NotNull View directTargetChild,
                                       @NotNull View target, int nestedScrollAxes) {
        // Exact equality means a scroll that reports both axes is not tracked.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;//侦听垂直滚动
    }
}
