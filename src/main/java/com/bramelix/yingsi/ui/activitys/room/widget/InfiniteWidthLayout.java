/*
 * Measures its children with no width limit, so content can grow wider than the parent, while the
 * height keeps the parent's measure spec unchanged.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfiniteWidthLayout extends FrameLayout {

    public InfiniteWidthLayout(@NonNull Context context) {
        super(context);
    }

    public InfiniteWidthLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size given with UNSPECIFIED is ignored, so 0 sets no bound on the width.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }
}
