/*
 * Paints a vertical gradient background across the whole view, with six evenly spaced full-height
 * stripes drawn over it in a second vertical gradient. onSizeChanged builds both paints and all
 * rectangles for the new size, and onDraw only draws them, so drawing relies on onSizeChanged
 * having run first.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class StriationView extends View {

    private Paint mPaint1;
    private Paint mPaint2;
    private final Rect mRect1 = new Rect();
    private final List<Rect> mRectStriationList = new ArrayList<>();

    public StriationView(Context context) {
        super(context);
    }

    public StriationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first so the stripes paint over it.
        canvas.drawRect(mRect1, mPaint1);
        for (Rect rect : mRectStriationList) {
            canvas.drawRect(rect, mPaint2);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setShader(new LinearGradient(
                0,
                0,
                0,
                h,
                Color.parseColor("#FEBE5F"),
                Color.parseColor("#FFD487"),
                Shader.TileMode.CLAMP));

        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setShader(new LinearGradient(
                0,
                0,
                0,
                h,
                Color.parseColor("#FBC86E"),
                Color.parseColor("#FFE2B1"),
                Shader.TileMode.CLAMP));

        mRect1.set(0, 0, w, h);

        // The list is cleared so stripes from an earlier size do not pile up.
        mRectStriationList.clear();
        int lineWidth = dp2px(18);
        int firstAndLastSpace = dp2px(42);
        // The gap between stripes comes from what is left after two 42 dp outer margins and six 18
        // dp stripes, split into five gaps and truncated. At density 1 and w = 400 this gives (400
        // - 84 - 108) / 5 = 41, so the lefts are 42, 101, 160 and onward, and the truncated
        // remainder widens the right margin.
        int middleSpace = (w - firstAndLastSpace * 2 - lineWidth * 6) / (6 - 1);
        for (int i = 0; i < 6; i++) {
            int left = firstAndLastSpace + (i * middleSpace) + (i * lineWidth);
            Rect rect = new Rect(left, 0, left + lineWidth, h);
            mRectStriationList.add(rect);
        }
    }

    private int dp2px(int dp) {
        // The cast truncates rather than rounds, so 18 dp at density 1.5 gives 27 px and 42 dp at
        // density 2.75 gives 115 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
