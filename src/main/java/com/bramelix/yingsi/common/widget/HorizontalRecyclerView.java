/*
 * Horizontal list that decides in dispatchTouchEvent, gesture by gesture, whether it or its parent
 * gets the touch stream. DOWN records the start point, notes which horizontal ends the list
 * already sits at, and blocks parent interception. The first MOVE beyond the touch slop picks a
 * mode: vertical when the motion is mostly vertical or pulls past an end already reached, which
 * lets the parent intercept; otherwise horizontal, which keeps the parent blocked. onTouchEvent
 * ignores events in vertical mode, and UP or CANCEL reset the mode and the edge.
 */
package com.bramelix.yingsi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.LogUtils;

/**
 * 外部有上下滑动的控件，此RecyclerView支持左右滑动
 */
public class HorizontalRecyclerView extends CustomRecyclerView {

    private static final int SCROLL_MODE_IDLE = 0;
    private static final int SCROLL_MODE_HORIZONTAL = 1;
    private static final int SCROLL_MODE_VERTICLE = 2;

    /**
     * Once chosen, the mode holds for the rest of the gesture; it is reset only on UP or CANCEL.
     */
    private int mScrollMode = SCROLL_MODE_IDLE;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mCurX;
    private float mCurY;

    /**
     * These are bit flags, so EDGE_ALL (0x03) marks a list that cannot scroll either way.
     */
    private static final int EDGE_NONE = 0x00;
    private static final int EDGE_LEFT = 0x01;
    private static final int EDGE_RIGHT = 0x02;
    private static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT;
    private int mEdge = EDGE_NONE; // 接触左或右边缘 默认不在边缘
    private boolean isEdgeScroll = false; //按下时是否处于边缘

    public HorizontalRecyclerView(Context context) {
        super(context);
        initView(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The touch slop is in pixels for this device; isMove compares each axis against it.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Horizontal orientation is what makes canScrollHorizontally meaningful for the edge
        // checks.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mCurX = ev.getX();
        mCurY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();

                isEdgeScroll = false;

                // canScrollHorizontally(-1) being false means the start is already visible,
                // treated here as the left edge; (1) being false means the end is visible.
                boolean canScrollLeft = canScrollHorizontally(-1);
                boolean canScrollRight = canScrollHorizontally(1);

                // 至少一侧已到边缘
                if (!canScrollLeft || !canScrollRight) {
                    isEdgeScroll = true;
                    // 左右都在边缘 不能滑动
                    if (!canScrollLeft && !canScrollRight) {
                        mEdge = EDGE_ALL;
                    }
                    // 左边缘
                    else if (!canScrollLeft) {
                        mEdge = EDGE_LEFT;
                    }
                    // 右边缘
                    else if (!canScrollRight) {
                        mEdge = EDGE_RIGHT;
                    }
                }

                // Block the parent until the direction is known, so it cannot take the first
                // moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                switch (mScrollMode) {
                    case SCROLL_MODE_VERTICLE:

                        // Once the mode is vertical, the list gets no further moves in this
                        // gesture, and the parent, now allowed to intercept, handles them.
                        return false;

                    case SCROLL_MODE_HORIZONTAL:
                        break;

                    case SCROLL_MODE_IDLE:
                        float dx = mCurX - mDownX;
                        float dy = mCurY - mDownY;

                        // Until either axis passes the slop, moves go through unchanged and the
                        // mode stays idle.
                        if (isMove(dx, dy)) {

                            log("move edge=%d, dx=%d, dy=%d", mEdge, (int) dx, (int) dy);

                            // 横向滑动
                            if (Math.abs(dx) >= Math.abs(dy) && isEdgeScroll) {
                                // 左边缘
                                if (mEdge == EDGE_LEFT && dx > 0) {
                                    log("left");
                                    // Example: at the left edge, a drag with dx = +40, dy = 10 and
                                    // a slop of 16 reaches here, so the parent may take the
                                    // gesture.
                                    mScrollMode = SCROLL_MODE_VERTICLE;
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                    return super.dispatchTouchEvent(ev);
                                }
                                // 右边缘
                                else if (mEdge == EDGE_RIGHT && dx < 0) {
                                    log("right");
                                    mScrollMode = SCROLL_MODE_VERTICLE;
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                    return super.dispatchTouchEvent(ev);
                                }
                                // 左右边缘
                                else if (mEdge == EDGE_ALL) {
                                    log("all");
                                    mScrollMode = SCROLL_MODE_VERTICLE;
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                    return super.dispatchTouchEvent(ev);
                                } else {
                                    // At an edge but dragging away from it, as with dx < 0 at the
                                    // left edge, the list scrolls itself.
                                    mScrollMode = SCROLL_MODE_HORIZONTAL;
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                    break;
                                }
                            }
                            // 横向距离小于纵向距离
                            else if (Math.abs(dx) < Math.abs(dy)) {
                                // Mostly vertical motion goes to the parent whatever the edge
                                // state.
                                mScrollMode = SCROLL_MODE_VERTICLE;
                                getParent().requestDisallowInterceptTouchEvent(false);
                                return super.dispatchTouchEvent(ev);
                            } else {
                                // With no edge reached and mostly horizontal motion, the list
                                // keeps the gesture.
                                mScrollMode = SCROLL_MODE_HORIZONTAL;
                                getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            }
                        }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mScrollMode = SCROLL_MODE_IDLE;
                mEdge = EDGE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                mScrollMode = SCROLL_MODE_IDLE;
                mEdge = EDGE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);

                // Both branches end in super.dispatchTouchEvent; this check only decides whether a
                // drag gets logged.
                if (isMove(mCurX - mDownX, mCurY - mDownY)) {
                    log("move...mTouchSlop=%d, downX=%d, downY=%d, curX=%d, curY=%d",
                            mTouchSlop, (int) mDownX, (int) mDownY, (int) mCurX, (int) mCurY);
                } else {
                    // 点击事件
                    return super.dispatchTouchEvent(ev);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollMode == SCROLL_MODE_VERTICLE) {
            // Returning false stops RecyclerView from scrolling itself once the gesture belongs to
            // the parent.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }

    }

    private boolean isMove(float dx, float dy) {
        // The test is strictly greater: with a slop of 16, a 16 px move on both axes still counts
        // as a tap.
        return Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
    }

    private void log(String msg, Object... args) {
        LogUtils.d(msg, args);
    }
}
