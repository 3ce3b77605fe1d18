/*
 * Fills its entire bounds with a single color from resources, switching between a normal and a
 * highlighted one.
 */
package com.bramelix.yingsi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixriza.xgq.R;

/**
 * 高亮的分隔线View，通过setHighlighted设置是否高亮
 */

public class HighlightedDivider extends View {

    /**
     * Both colors are resolved once per instance during field initialization, before the
     * constructor body runs.
     */
    private final int mNormalColor = getResources().getColor(R.color.color_efefef);
    private final int mHighlightedColor = getResources().getColor(R.color.color_5d4eff);

    //默认不高亮
    private boolean isHighlighted = false;

    public HighlightedDivider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isHighlighted) {
            canvas.drawColor(mHighlightedColor);
        } else {
            canvas.drawColor(mNormalColor);
        }
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
        // Redraw so that onDraw picks up the new flag.
        invalidate();
    }

}
