/*
 * A SwipeRefreshLayout whose refresh spinner cycles through two fixed colors. The one-argument
 * constructor delegates to the two-argument one, so the colors are set however the view is
 * created.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 自定义进度颜色的 SwipeRefreshLayout
 */
public class ColorSwipeRefreshLayout extends SwipeRefreshLayout {

    public ColorSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public ColorSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(
                Color.parseColor("#6950FB"),
                Color.parseColor("#B83AF3")
        );
    }
}
