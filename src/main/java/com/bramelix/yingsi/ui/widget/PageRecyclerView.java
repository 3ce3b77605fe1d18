/*
 * Turns a RecyclerView into a horizontal pager. The constructor attaches a PagerSnapHelper and a
 * horizontal LinearLayoutManager, then one scroll listener turns RecyclerView scroll callbacks
 * into page events for the registered OnPageChangeListeners. Scroll state changes are forwarded as
 * they come, and each onScrolled reports the first visible position. When scrolling settles to
 * idle, the current item is recomputed and onPageSelected fires. setCurrentItem drives the pager
 * from code.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PageRecyclerView extends RecyclerView {
    private int mCurrentItem;
    /**
     * Listeners are kept in order of addition; duplicates are allowed and each copy is called, and
     * null entries are skipped at dispatch.
     */
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private PagerSnapHelper mPagerSnapHelper;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(this);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLinearLayoutManager);
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                PageRecyclerView.dispatchPageScrollStateChanged(PageRecyclerView.this, newState);
                // onPageSelected fires on every transition to idle, even if the page did not
                // change, for example after a short drag that snaps back.
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentPosition(PageRecyclerView.this);
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager linearLayoutManager = getLinearLayoutManager(PageRecyclerView.this);
                if (linearLayoutManager == null) {
                    return;
                }
                // Listeners get the first visible item, so during a drag from page 3 toward page 4
                // this stays 3 until page 3 is fully off screen; the second argument is the
                // horizontal delta dx of this scroll step.
                final int position = linearLayoutManager.findFirstVisibleItemPosition();
                PageRecyclerView.dispatchPageScrolled(PageRecyclerView.this, position, dx);
            }
        });
    }

    public static LinearLayoutManager getLinearLayoutManager(PageRecyclerView pageRecyclerView) {
        return pageRecyclerView.mLinearLayoutManager;
    }

    public static void updateCurrentPosition(PageRecyclerView pageRecyclerView) {
        pageRecyclerView.getCurrentPosition();
    }

    public static void dispatchPageScrollStateChanged(PageRecyclerView pageRecyclerView, int state) {
        pageRecyclerView.onPageScrollStateChanged(state);
    }

    public static void dispatchPageScrolled(PageRecyclerView pageRecyclerView, int position, int scrollY) {
        pageRecyclerView.onPageScrolled(position, scrollY);
    }

    /**
     * With no adapter items, findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, so
     * mCurrentItem becomes -1 and listeners are told page -1.
     */
    private void getCurrentPosition() {
        if (mLinearLayoutManager == null) {
            return;
        }
        mCurrentItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        onPageSelected(mCurrentItem);
    }

    private void onPageScrollStateChanged(int state) {
        for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private void onPageScrolled(int position, int scrollY) {
        for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, scrollY);
            }
        }
    }

    private void onPageSelected(int position) {
        for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public PagerSnapHelper getPagerSnapHelper() {
        return mPagerSnapHelper;
    }

    public void removeAllOnPageChangeListener() {
        mOnPageChangeListeners.clear();
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.remove(listener);
    }

    /**
     * Jumps without animation, so listeners hear onPageSelected before this returns.
     */
    public void setCurrentItem(int index) {
        this.setCurrentItem(index, false);
    }

    /**
     * mCurrentItem changes at once in both modes. A smooth scroll leaves onPageSelected to the
     * idle callback when the animation ends, while a jump aligns the item's start with the start
     * edge and notifies listeners directly.
     */
    public void setCurrentItem(int index, boolean smoothScroll) {
        mCurrentItem = index;
        if (smoothScroll) {
            smoothScrollToPosition(index);
        } else {
            mLinearLayoutManager.scrollToPositionWithOffset(index, 0);
            onPageSelected(index);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any other manager, and null, throws, because position tracking relies on
        // findFirstVisibleItemPosition; a vertical LinearLayoutManager still passes this check.
        if (layout instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) layout;
        } else {
            throw new RuntimeException("layout must is LinearLayoutManager");
        }
    }

    public void setPagerSnapHelper(PagerSnapHelper pagerSnapHelper) {
        this.mPagerSnapHelper = pagerSnapHelper;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, int scrollY);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
