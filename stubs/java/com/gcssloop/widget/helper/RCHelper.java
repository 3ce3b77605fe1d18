// Stand-in for RCLayout's RCHelper (com.gcssloop.widget.helper.RCHelper): the corner radii, stroke,
// clip path and touch area a rounded-corner layout draws and hit-tests with.
package com.gcssloop.widget.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

public class RCHelper {
    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";

    /** Corner radii in Path order: top-left, top-right, bottom-right, bottom-left, two values each. */
    public float[] mRadii = new float[8];
    public Path mClipPath = new Path();
    public RectF mBounds = new RectF();
    public Region mTouchBounds = new Region();
    public int mStrokeColor;
    public int mStrokeWidth;
    public boolean mChecked;
    public boolean mClipBackground;
    public boolean mRoundAsCircle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }

    /** Reads app:round_corner, app:round_as_circle, app:stroke_width and app:stroke_color. */
    public void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        float corner = dimension(context, attrs.getAttributeValue(AUTO_NS, "round_corner"));
        Arrays.fill(mRadii, corner);
        mRoundAsCircle = attrs.getAttributeBooleanValue(AUTO_NS, "round_as_circle", false);
        mClipBackground = attrs.getAttributeBooleanValue(AUTO_NS, "clip_background", false);
        mStrokeWidth = (int) dimension(context, attrs.getAttributeValue(AUTO_NS, "stroke_width"));
        mStrokeColor = attrs.getAttributeIntValue(AUTO_NS, "stroke_color", 0);
    }

    private static float dimension(Context context, String value) {
        if (value == null) return 0;
        // Compiled layouts carry the dimension as text, e.g. "8.0dip".
        int unit = value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, Float.parseFloat(value.replaceAll("[^0-9.]", "")),
                context.getResources().getDisplayMetrics());
    }

    public void updateBounds(View view, int w, int h) {
        mBounds.set(0, 0, w, h);
        refreshHelper(view);
    }

    /** Rebuilds the clip path and touch area from the current bounds and radii. */
    public void refreshHelper(View view) {
        mClipPath.reset();
        if (mRoundAsCircle) {
            float r = Math.min(mBounds.width(), mBounds.height()) / 2f;
            mClipPath.addCircle(mBounds.centerX(), mBounds.centerY(), r, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mBounds, mRadii, Path.Direction.CW);
        }
        mTouchBounds.setPath(mClipPath, new Region(0, 0, (int) mBounds.width(), (int) mBounds.height()));
    }

    /** The pressed and checked states change nothing drawn here. */
    public void onStateChanged(View view) {
    }

    public void drawStroke(Canvas canvas) {
        if (mStrokeWidth <= 0) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mStrokeColor);
        canvas.drawPath(mClipPath, mPaint);
    }
}
