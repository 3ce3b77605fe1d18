/*
 * Lets a ViewPager sit beside a vertical ScrollView by deciding once per gesture whether a drag is
 * vertical or horizontal. dispatchTouchEvent records the down point and claims the gesture from
 * the parent. On the first move past the touch slop it chooses a mode, which then holds until up
 * or cancel resets it. In vertical mode later moves are returned unhandled, and onTouchEvent
 * refuses events, so the pager does not page. setScrollView must be called before the first move,
 * because the idle branch asks that ScrollView whether it can still scroll down.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import unnamed.Logger3;

/**
 * 重写ViewPager底层实现。显示式修改滑动事件的分发，优化和解决滑动事件的拦截冲突
 */

public class CustomViewPager extends ViewPager {

    /**
     * Device touch slop in pixels, read once in initView. A move must exceed it on either axis
     * before any direction is chosen.
     */
    private int mTouchSlop;

    /**
     * Position at ACTION_DOWN. The direction test measures total displacement from here, not the
     * step from the previous move.
     */
    private float mDownX;
    private float mDownY;
    private float mCurX;
    private float mCurY;

    private ScrollView mScrollView;
    /**
     * Direction decided for the current gesture. It starts idle, is set on the first move past the
     * slop, and is reset on down, up and cancel.
     */
    private int mScrollMode = SCROLL_MODE_IDLE;
    private static final int SCROLL_MODE_IDLE = 0; //待定
    private static final int SCROLL_MODE_HORIZONTAL = 1; //水平方向
    private static final int SCROLL_MODE_VERTICLE = 2; //垂直方向

    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_ALL = 3;

    public CustomViewPager(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    //判断是否为移动事件
    private boolean isMove(float dx, float dy) {
        // Uses strict greater-than, so a move of exactly the slop on both axes still counts as a
        // tap-sized jitter.
        return Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
    }

    private void log(String log, Object... objs) {
        // The arguments must match the format specifiers, which is why callers cast float deltas
        // to int for the %d placeholders.
        Logger3.print(String.format(log, objs));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mCurX = ev.getX();
        mCurY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                mDownX = ev.getX();
                mDownY = ev.getY();

                mScrollMode = SCROLL_MODE_IDLE;
                // Claims the gesture at touch-down so no ancestor can intercept the early moves
                // before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:

                if (mScrollMode == SCROLL_MODE_VERTICLE) { //滑动方向已经确定为垂直方向，不再交给ViewPager处理
                    // Once vertical, later moves never reach ViewPager dispatch, and the parent
                    // may intercept again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;

                } else if (mScrollMode == SCROLL_MODE_HORIZONTAL) { //滑动方向已经确定为水平方向，交给ViewPager自己的逻辑处理

                    // Lets ancestors intercept again, then passes the move to the pager's normal
                    // drag handling.
                    getParent().requestDisallowInterceptTouchEvent(false);

                    Logger3.print("SCROLL_MODE_HORIZONTAL");
                    return super.dispatchTouchEvent(ev);

                } else if (mScrollMode == SCROLL_MODE_IDLE) {  //方向还没定
                    float dx = mCurX - mDownX;
                    float dy = mCurY - mDownY;

                    // Example with a slop of 16: a drag from (100,500) to (105,470) gives dx=5,
                    // dy=-30, which is upward and mostly vertical, so it becomes vertical if the
                    // ScrollView can still scroll down. A drag to (140,480) gives dx=40, dy=-20,
                    // which becomes horizontal.
                    if (isMove(dx, dy)) {
                        log("move, dx=%d, dy=%d", (int) dx, (int) dy);

                        //以垂直方向为主、向上滑动且ScrollView还能向下滚动时，视为垂直滑动
                        if (Math.abs(dy) >= Math.abs(dx) && mScrollView.canScrollVertically(1) && dy < 0) {
                            log("right");
                            mScrollMode = SCROLL_MODE_VERTICLE;
                            getParent().requestDisallowInterceptTouchEvent(false);
                            // The deciding move still goes to the pager once, and onTouchEvent
                            // then sees vertical mode and declines it.
                            return super.dispatchTouchEvent(ev);
                        }

                        //代码执行到这里的含义
                        //a) 第一种情况，水平方向滑动
                        //b) 第二种情况，垂直方向滑动 但 ScrollView 已经无法继续向下滚动，或者向下滑动
                        mScrollMode = SCROLL_MODE_HORIZONTAL;
                        // Falls through to the final dispatch, so this move already reaches the
                        // pager's own drag logic.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reset happens before the final dispatch, so onTouchEvent sees idle and the pager
                // handles the up normally.
                mScrollMode = SCROLL_MODE_IDLE;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                mScrollMode = SCROLL_MODE_IDLE;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        log("onTouchEvent " + (mScrollMode == SCROLL_MODE_VERTICLE));
        //垂直滑动时不消费事件
        if (mScrollMode == SCROLL_MODE_VERTICLE) {
            // Returning false marks the event as not consumed by this view.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollView(ScrollView scrollView) {
        // The ScrollView queried by the direction test; it must be set before a gesture reaches
        // the idle branch.
        mScrollView = scrollView;
    }
}
