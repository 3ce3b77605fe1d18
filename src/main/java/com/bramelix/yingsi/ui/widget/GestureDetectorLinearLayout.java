/*
 * Routes every touch event this LinearLayout receives through a GestureDetector and returns the
 * detector's result as its own. The detector's callbacks report down, confirmed single taps and
 * double taps as handled and do nothing on long press, so the layout consumes each gesture that
 * starts on it.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 功能：
 * 1、点击
 * 2、双击
 * 3、长按
 */
public class GestureDetectorLinearLayout extends LinearLayout {

    private OnGestureTouchListener mOnGestureTouchListener;

    private final GestureDetector mGestureDetector;

    public GestureDetectorLinearLayout(Context context) {
        this(context, null);
    }

    public GestureDetectorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GestureDetectorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent return true for
                // ACTION_DOWN, so the view keeps getting the later move and up events; without it
                // no tap or double tap could ever be detected.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's answer is the view's answer, so events the callbacks report as handled
        // stop here instead of going to the parent.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setOnGestureTouchListener(OnGestureTouchListener onGestureTouchListener) {
    }


    public interface OnGestureTouchListener {
    }
}
