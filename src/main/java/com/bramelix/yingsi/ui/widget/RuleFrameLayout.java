/*
 * Frame layout whose height is always forced to two fifths of the width it is offered, so its
 * children are measured against an exact height derived from that width.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RuleFrameLayout extends FrameLayout {

    public RuleFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RuleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates. A 1000 px width gives 400 px, and a 1001 px width also gives 400
        // px (2002 / 5 = 400.4).
        int height = width * 2 / 5;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
