/*
 * View that forces its measured height to half a density-independent pixel, rounded down but never
 * below one pixel, while keeping the width spec it is given.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 高度为0.5dp（至少1px）的分割线
 */

public class DividerView extends View {


    public DividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is max(1, (int)(density × 0.5)). At density 1.5 that is 0.75, truncated to 0,
        // so it becomes 1px; at density 3 it is 1px; at density 4 it is 2px.
        int newH = MeasureSpec.makeMeasureSpec(Math.max(1, (int) (getResources().getDisplayMetrics().density * .5f)), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newH);
    }
}
