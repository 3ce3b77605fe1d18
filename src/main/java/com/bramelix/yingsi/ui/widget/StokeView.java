/*
 * Draws a rounded-rectangle outline 2 dp wide with 5 dp corners, stroked with a two-color linear
 * gradient running diagonally from the top-left to the bottom-right of the measured size.
 * onMeasure rebuilds the shader and the outline rectangle after every measure pass, and onDraw
 * only draws them.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StokeView extends View {

    private final RectF mRectF = new RectF();
    private final float mCornerRadius = getResources().getDisplayMetrics().density * 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStokeWidth;
    private final float mHalfStokeWidth;

    public StokeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is read back into mStokeWidth and halved for the inset used in
        // onMeasure.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        mStokeWidth = mPaint.getStrokeWidth();
        mHalfStokeWidth = mStokeWidth / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The gradient spans the full measured size, so it is recreated whenever measuring runs,
        // because the size can change.
        mPaint.setShader(new LinearGradient(
                0,
                0,
                getMeasuredWidth(),
                getMeasuredHeight(),
                new int[]{Color.parseColor("#4E3DFF"), Color.parseColor("#FF43A8")},
                null,
                Shader.TileMode.CLAMP));

        // Paint centers a stroke on the path, so insetting by half the stroke width keeps the
        // whole line inside the view. At density 2 the stroke is 4 px and the inset is 2 px.
        mRectF.set(mHalfStokeWidth, mHalfStokeWidth, getMeasuredWidth() - mHalfStokeWidth, getMeasuredHeight() - mHalfStokeWidth);
    }
}
