/*
 * Paints a horizontal purple gradient inside a shape whose bottom edge curves downward.
 * onSizeChanged builds the gradient shader, the fill rectangle and the clip path for the new size,
 * and onDraw clips to that path before filling the rectangle.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class InviteUserTopColorView extends View {

    private final Path mPath = new Path();
    private final Rect mRect = new Rect();

    private final Paint mPaint;

    public InviteUserTopColorView(Context context) {
        this(context, null);
    }

    public InviteUserTopColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(mPath);
        canvas.drawRect(mRect, mPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float startX = 0;
        float startY = 0;
        float endX = getWidth();
        float endY = 0;
        int startColor = Color.parseColor("#6950FB");
        int endColor = Color.parseColor("#B83AF3");

        Shader shader = new LinearGradient(startX, startY, endX, endY, startColor, endColor, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);

        mRect.set(0, 0, w, h);

        // The sides end 100 dp above the bottom, and the curve's control point sits at the bottom
        // centre. For example, with density 3 and h 600, factor is 300, the sides stop at y 300,
        // and the curve reaches y 450 in the middle.
        int factor = (int) (100 * getResources().getDisplayMetrics().density);
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h - factor);
        mPath.quadTo(w / 2.f, h, 0, h - factor);
        mPath.lineTo(0, 0);
    }
}
