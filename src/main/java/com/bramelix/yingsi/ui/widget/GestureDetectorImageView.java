/*
 * Image view that tracks a pressed state from raw touch events and feeds every event to a
 * GestureDetector. Long press, confirmed single tap and double tap are all routed to one static
 * handler, whose result is discarded. Each touch-up also triggers performClick. The view's touch
 * result is whatever the detector returns, so the first ACTION_DOWN accepting is what keeps the
 * rest of the gesture coming. Detaching from the window restores full opacity.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bramelix.yingsi.common.widget.CustomImageView;

import unnamed.GestureTouchListener;

/**
 * Gesture Detect
 */
public class GestureDetectorImageView extends CustomImageView {

    private GestureTouchListener mOnGestureTouchListener;
    /**
     * Created once in the two-argument constructor, which the one-argument constructor also goes
     * through.
     */
    private final GestureDetector mGestureDetector;

    public GestureDetectorImageView(Context context) {
        this(context, null);
    }

    public GestureDetectorImageView(Context context, AttributeSet attr) {
        super(context, attr);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                onGestureDetected(GestureDetectorImageView.this);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down makes onTouchEvent return true, so later moves and the up
                // keep arriving and the tap and long-press callbacks can fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onGestureDetected(GestureDetectorImageView.this);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onGestureDetected(GestureDetectorImageView.this);
                return true;
            }
        });
    }

    // 始终返回 null
    public static GestureTouchListener onGestureDetected(GestureDetectorImageView gestureDetectorImageView) {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits, so the switch sees the bare action.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                updatePressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePressed(true);
                break;
            case MotionEvent.ACTION_UP:
                // The click runs on every up, including after a long press or a drag, and it runs
                // before the pressed state is cleared.
                performClick();
                updatePressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                updatePressed(false);
                break;
        }

        // The detector sees each event after the pressed state is updated, and its answer is this
        // view's answer.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Resets alpha after detaching, so a view attached again later starts fully opaque.
        setAlpha(1.0f);
    }

    public void setOnGestureTouchListener(GestureTouchListener clickListener) {}

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
