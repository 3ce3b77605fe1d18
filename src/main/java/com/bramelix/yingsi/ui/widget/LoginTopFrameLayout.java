/*
 * Frame layout whose height is always forced to two fifths of the width its parent offers,
 * whatever height is requested.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginTopFrameLayout extends FrameLayout {

    public LoginTopFrameLayout(@NonNull Context context) {
        super(context);
    }

    public LoginTopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer math truncates: a 1080 px width gives a 432 px height, and a 1001 px width gives
     * 2002 / 5 = 400. An unspecified width with size 0 gives a height of 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为宽度的 2/5
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec)*2/5, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
