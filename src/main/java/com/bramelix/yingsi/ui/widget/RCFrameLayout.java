/*
 * A FrameLayout with rounded or circular corners, an optional stroke, a clipped touch area and a
 * checked state, with the geometry and state kept in an RCHelper. Setters write helper fields and
 * call invalidate, whose override asks the helper to refresh before redrawing. onSizeChanged feeds
 * the new size to the helper's bounds. Drawing runs children in an offscreen layer, touches are
 * filtered by the helper's touch bounds, and drawable state changes are passed to the helper.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.Arrays;

import com.gcssloop.widget.helper.RCHelper;
import com.gcssloop.widget.helper.RCAttrs;

public class RCFrameLayout extends FrameLayout implements RCAttrs, Checkable {
    final RCHelper mRCHelper = new RCHelper();

    public RCFrameLayout(Context context) {
        this(context, null);
    }

    public RCFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRCHelper.init(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw into a separate layer over the helper bounds, so drawStroke acts on the
        // children's pixels in that layer before restore composites it onto the canvas.
        canvas.saveLayer(mRCHelper.mBounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        mRCHelper.drawStroke(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only the down event is checked. Returning false for a down outside the touch bounds
        // means this view gets none of the rest of that gesture, while later events of an accepted
        // gesture are not filtered.
        if (action == MotionEvent.ACTION_DOWN
                && !mRCHelper.mTouchBounds.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            refreshDrawableState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            refreshDrawableState();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        // draw also paints the background, which dispatchDraw does not cover, so clipping here
        // trims the background to the clip path too.
        if (mRCHelper.mClipBackground) {
            canvas.save();
            canvas.clipPath(mRCHelper.mClipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        mRCHelper.onStateChanged(this);
    }

    /**
     * mRadii holds x and y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so bottom-left is indices 6 and 7; getters return the x value.
     */
    public float getBottomLeftRadius() {
        return mRCHelper.mRadii[6];
    }

    public float getBottomRightRadius() {
        return mRCHelper.mRadii[4];
    }

    public int getStrokeColor() {
        return mRCHelper.mStrokeColor;
    }

    public int getStrokeWidth() {
        return mRCHelper.mStrokeWidth;
    }

    public float getTopLeftRadius() {
        return mRCHelper.mRadii[0];
    }

    public float getTopRightRadius() {
        return mRCHelper.mRadii[2];
    }

    @Override
    public void invalidate() {
        // invalidate() may run from the super constructor before the helper field is set
        if (mRCHelper != null) {
            mRCHelper.refreshHelper(this);
        }
        super.invalidate();
    }

    @Override
    public boolean isChecked() {
        return mRCHelper.mChecked;
    }

    public boolean isClipBackground() {
        return mRCHelper.mClipBackground;
    }

    public boolean isRoundAsCircle() {
        return mRCHelper.mRoundAsCircle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRCHelper.updateBounds(this, w, h);
    }

    public void setBottomLeftRadius(int radius) {
        mRCHelper.mRadii[7] = mRCHelper.mRadii[6] = radius;
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        mRCHelper.mRadii[5] = mRCHelper.mRadii[4] = radius;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes drawable state, which reaches the helper through
        // drawableStateChanged.
        if (mRCHelper.mChecked != checked) {
            mRCHelper.mChecked = checked;
            refreshDrawableState();
        }
    }

    public void setClipBackground(boolean clip) {
        mRCHelper.mClipBackground = clip;
        invalidate();
    }

    public void setOnCheckedChangeListener(RCHelper.OnCheckedChangeListener listener) {
    }

    /**
     * Sets all eight values, so every corner gets the same circular radius, for example 12 for
     * each x and y.
     */
    public void setRadius(int radius) {
        Arrays.fill(mRCHelper.mRadii, radius);
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mRCHelper.mRoundAsCircle = roundAsCircle;
        invalidate();
    }

    @Override
    public void setStrokeColor(int color) {
        mRCHelper.mStrokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        mRCHelper.mStrokeWidth = width;
        invalidate();
    }

    public void setTopLeftRadius(int radius) {
        mRCHelper.mRadii[1] = mRCHelper.mRadii[0] = radius;
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        mRCHelper.mRadii[3] = mRCHelper.mRadii[2] = radius;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!mRCHelper.mChecked);
    }
}
