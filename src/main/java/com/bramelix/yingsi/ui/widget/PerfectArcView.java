package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop of a profile page without photos: a light block whose bottom edge curves down in
 * an arc.
 */
public class PerfectArcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PerfectArcView(Context context) {
        this(context, null);
    }

    public PerfectArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F3E9FF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int arc = height / 5;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - arc);
        path.quadTo(width / 2f, height + arc, 0, height - arc);
        path.close();
        canvas.drawPath(path, paint);
    }
}
