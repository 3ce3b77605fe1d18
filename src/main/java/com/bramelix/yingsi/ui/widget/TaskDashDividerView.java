/*
 * Draws one horizontal dashed grey line through the vertical middle of the view. Dash length, gap
 * and stroke width scale with screen density. The paint is built once in the constructor and
 * reused on every draw.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TaskDashDividerView extends View {
    private final Paint mPaint;

    public TaskDashDividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Dashes are 4dp long with 8dp gaps. On a density-3 screen that gives 12px dashes and 24px
        // gaps.
        final float dashWidth = getResources().getDisplayMetrics().density * 4;
        final float dashGap = getResources().getDisplayMetrics().density * 8;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        final PathEffect pathEffect = new DashPathEffect(new float[] {dashWidth, dashGap}, 0);
        mPaint.setPathEffect(pathEffect);
        mPaint.setColor(Color.parseColor("#d0d0d0"));
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both ends are inset by half the stroke width so the round caps stay inside the bounds.
        // With a 3px stroke, the line runs from x=1.5 to width-1.5.
        float startX = mPaint.getStrokeWidth() / 2f;
        float startY = getHeight() / 2f;
        float stopX = getWidth() - mPaint.getStrokeWidth() / 2f;
        float stopY = getHeight() / 2f;


        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
    }
}
