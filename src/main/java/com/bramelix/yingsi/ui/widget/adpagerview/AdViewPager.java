/*
 * Horizontal pager that can turn its own pages and that controls how edge swipes and nested drags
 * reach its parent. Auto scroll is a message that reposts itself on ScrollHandler: each message
 * moves one page with the scroller's duration scaled by autoScrollFactor, restores
 * swipeScrollFactor, and posts the next message after interval plus the scroll duration, until
 * stopAutoScroll removes it. The scroller is a ScaledScroller put into ViewPager's private field
 * by reflection during construction. Touch dispatch pauses auto scroll while a finger is down and,
 * depending on slideBorderMode, hands edge drags to the parent or jumps between the first and last
 * page.
 */
package com.bramelix.yingsi.ui.widget.adpagerview;

import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.ui.widget.HackyViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import unnamed.ScaledScroller;

public class AdViewPager extends HackyViewPager {

    /**
     * Holds the pager only weakly, so queued messages do not keep a discarded pager alive; once
     * the pager is collected, the message does nothing and the loop ends.
     */
    public static class ScrollHandler extends Handler {

        public final WeakReference<AdViewPager> pagerRef;

        public ScrollHandler(AdViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLL_WHAT) {
                AdViewPager pager = pagerRef.get();
                if (pager != null) {
                    // The auto factor applies only to this programmatic scroll; restoring the
                    // swipe factor right after keeps manual drags at their own speed.
                    pager.scroller.setDurationScale(pager.autoScrollFactor);
                    pager.scrollOnce();
                    pager.scroller.setDurationScale(pager.swipeScrollFactor);
                    // Rescheduling from inside the handler is what keeps auto scroll running;
                    // adding the scroller's duration spaces the next turn by the animation time
                    // plus the interval.
                    pager.sendScrollMessage(pager.interval + pager.scroller.getDuration());
                }
            }
        }
    }

    private final int mSlidingDistanceY = 50;

    private float mDownX;
    private float mDownY;

    /**
     * <p>
     * 0：不允许滚动到边界
     * <p/>
     * 1：循环滚动
     * <p/>
     * 2：交给父view处理
     * </P>
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * Default pause between automatic page turns, in milliseconds.
     */
    public static final int DEFAULT_INTERVAL = 1500;

    public static final int LEFT = 0;

    public static final int RIGHT = 1;

    public static final int SCROLL_WHAT = 0;

    private long interval = DEFAULT_INTERVAL;

    private int direction = RIGHT;

    private boolean isCycle = true;

    private boolean stopScrollWhenTouch = true;

    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;

    private boolean isBorderAnimation = true;

    private double autoScrollFactor = 1.0;

    private double swipeScrollFactor = 1.0;

    /**
     * A Handler made with no Looper argument runs on the thread that built the pager;
     * sendScrollMessage keeps at most one SCROLL_WHAT message queued.
     */
    private Handler handler;

    private boolean isAutoScroll = false;

    /**
     * Set only when a press pauses an active auto scroll, so a release restarts auto scroll only
     * if the touch was what stopped it.
     */
    private boolean isStopByTouch = false;

    public AdViewPager(Context context) {
        super(context);
        init();
    }

    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new ScrollHandler(this);
        setViewPagerScroller();
    }

    /**
     * Removing any pending message first means repeated calls reschedule the next page turn
     * instead of stacking up several.
     */
    private void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    /**
     * Start auto scroll after the given delay
     *
     * @param delayTimeInMills delay before the first scroll
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        sendScrollMessage(delayTimeInMills);
    }

    /**
     * Start auto scroll
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        // The scroller duration is divided by the auto factor and multiplied by the swipe factor;
        // for example, with interval 1500, a duration of 600, auto factor 2 and swipe factor 1,
        // the first turn comes after 1800 ms.
        sendScrollMessage((long) (interval + scroller.getDuration() / autoScrollFactor * swipeScrollFactor));
    }

    /**
     * Stop auto scroll
     */
    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(SCROLL_WHAT);
    }

    /**
     * Touch positions for slide-border handling in dispatchTouchEvent, kept apart from mDownX and
     * mDownY, which onTouchEvent uses.
     */
    private float touchX = 0;
    private float downX = 0;

    /**
     * set the duration between two slide action
     *
     * @param interval
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * get auto scroll time in milliseconds, default is {@link #DEFAULT_INTERVAL}
     */
    public long getInterval() {
        return interval;
    }

    /**
     * set auto scroll direction
     *
     * @param direction LEFT or RIGHT default is RIGHT
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * get auto scroll direction
     *
     * @return LEFT or RIGHT
     */
    public int getDirection() {
        // Any value other than LEFT is reported as RIGHT, which matches scrollOnce, since it
        // treats every value other than LEFT as moving forward.
        return (direction == LEFT) ? LEFT : RIGHT;
    }

    /**
     * whether automatic cycle when auto scroll reaching the last or first item
     * default true
     *
     * @param isCycle
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * whether stop auto scroll when touching, default true
     *
     * @param stopScrollWhenTouch
     */
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    /**
     * whether to animate when jumping between the last and first item
     * default true
     *
     * @param isBorderAnimation
     */
    public void setBorderAnimation(boolean isBorderAnimation) {
        this.isBorderAnimation = isBorderAnimation;
    }

    public boolean isBorderAnimation() {
        return isBorderAnimation;
    }

    /**
     * set the scroll duration factor used when scrolling to next item automatically,
     * default is 1.0
     *
     * @param autoScrollFactor
     */
    public void setAutoScrollDurationFactor(double autoScrollFactor) {
        this.autoScrollFactor = autoScrollFactor;
    }

    /**
     * set the scroll duration factor used when sliding to next item manually,
     * default is 1.0
     *
     * @param swipeScrollFactor
     */
    public void setSwipeScrollDurationFactor(double swipeScrollFactor) {
        this.swipeScrollFactor = swipeScrollFactor;
    }

    /**
     * scroll only once
     */
    public void scrollOnce() {
        // Nothing happens without an adapter or with one page or fewer.
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // Example with 3 pages: at item 2 moving RIGHT, nextItem is 3, which equals the count, so
        // with cycling on the pager jumps to item 0, animated as isBorderAnimation says; with
        // cycling off it stays where it is.
        int nextItem = (direction == LEFT) ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            if (isCycle) {
                setCurrentItem(totalCount - 1, isBorderAnimation);
            }
        } else if (nextItem == totalCount) {
            if (isCycle) {
                setCurrentItem(0, isBorderAnimation);
            }
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    /**
     * Only changes the flag; it neither posts nor removes scroll messages, so on its own it does
     * not start or stop scrolling.
     */
    public void setAutoScroll(boolean autoScroll) {
        isAutoScroll = autoScroll;
    }

    public ScaledScroller scroller;

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void setViewPagerScroller() {
        // ViewPager's private mScroller and static sInterpolator are reached by reflection, so the
        // replacement keeps the stock interpolator; a failure is only printed and leaves scroller
        // unassigned.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new ScaledScroller(this.getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (stopScrollWhenTouch) {
            // A press during auto scroll pauses it and marks it as stopped by touch; the matching
            // release or cancel restarts it with the full delay.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        // Edge case: on the first page with the finger at or to the right of its press point, or
        // on the last page at or to the left of it, the drag is heading past the border.
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT
                || slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            touchX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            int currentItem = getCurrentItem();

            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            if ((currentItem == 0 && downX <= touchX)
                    || (currentItem == pageCount - 1 && downX >= touchX)) {
                // TO_PARENT lets the parent intercept the drag; CYCLE jumps to the mirrored page
                // pageCount - currentItem - 1 (with 5 pages, from 0 to 4 or from 4 to 0) and keeps
                // the parent out.
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1) {
                        setCurrentItem(pageCount - currentItem - 1,
                                isBorderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        // Outside the border cases the parent is always asked not to intercept, so the pager keeps
        // the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Parent interception is decided again on each move, from the step since the previous event
     * rather than from the original press.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float moveX = ev.getX();
                float moveY = ev.getY();
                // The flag is true when the horizontal movement in this step is larger than the
                // vertical one, and then the parent is told not to intercept; the reference point
                // then moves to the current position.
                boolean isVertical = Math.abs(moveX - mDownX) > Math
                        .abs(moveY - mDownY);
                getParent().requestDisallowInterceptTouchEvent(
                        isVertical);
                mDownX = moveX;
                mDownY = moveY;
                break;
            }
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling the gesture lets the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
            default:
                break;
        }


        return super.onTouchEvent(ev);
    }
}
