/*
 * Makes a SwipeRefreshLayout stop intercepting once a gesture turns mainly horizontal, so a
 * horizontally scrolling child keeps the gesture. The decision latches in mIsVpDragger for the
 * rest of the gesture and is cleared on down, up or cancel.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WtSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX, startY;
    private final int mTouchSlop;
    private boolean mIsVpDragger;

    public WtSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public WtSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once latched, every later move skips the refresh layout's own interception.
                if (mIsVpDragger) return false;

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 8, a move of 20 px horizontal and 10 px vertical latches; 20
                // horizontal and 25 vertical goes to super.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }
}
