/*
 * Keeps a fixed height-to-width ratio: the view's height is always the given width times
 * 0.53759396.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 斜角提示
 */
public class AnglePopRuleImageView extends AppCompatImageView {
    public AnglePopRuleImageView(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width size is read, and the height spec is replaced. For example, width 400 px
        // gives height (int)(400 × 0.53759396) = 215 px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 高度按宽度的固定比例计算
        int measuredHeight = (int) (width * 0.53759396F);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    public AnglePopRuleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
