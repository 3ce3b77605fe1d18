/*
 * A banner frame layout whose banner height is the size part of the height measure spec, taken
 * without looking at its mode.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareBannerFrameLayout extends BannerFrameLayout {
    public SquareBannerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareBannerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, a height spec of size 300 gives 300, whether its mode is EXACTLY or AT_MOST.
     */
    @Override
    public int getBannerHeight(int heightMeasureSpec) {
        return MeasureSpec.getSize(heightMeasureSpec);
    }
}
