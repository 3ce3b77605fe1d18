/*
 * Horizontal RecyclerView layout manager that lays equally sized items in one row and scales each
 * child up toward maxScale as it nears the centered slot. onLayoutChildren measures the first item
 * to derive the item size, step and offsets, and records each position's unscrolled x in
 * positionOffsets. layoutVisibleItems then attaches the items whose shifted x falls inside the
 * content width. scrollHorizontallyBy clamps the requested distance to [0, getMaxScrollOffset()],
 * shifts and rescales the attached children, and reruns layoutVisibleItems to recycle and add
 * views. positionAttached records which positions currently have a view, so no item is added
 * twice.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollZoomLayoutManager extends RecyclerView.LayoutManager {

    public Context context;

    /**
     * startOffset is the left edge that horizontally centers one item in the content width,
     * scrollOffset is the current scroll distance in pixels, and itemStep is the distance between
     * the left edges of neighbouring items.
     */
    public int startOffset;
    public int scrollOffset;
    public int itemStep;

    public int topOffset;
    /**
     * A value of -1 means the items are vertically centered; any other value is used directly as
     * the top edge.
     */
    public int configuredTop = -1;
    public int itemSpacing;
    public int itemWidth;
    public int itemHeight;

    /**
     * positionOffsets maps each position to i * itemStep before scrolling, and positionAttached
     * flags positions that currently have a laid-out view.
     */
    public SparseArray<Integer> positionOffsets;
    public SparseBooleanArray positionAttached;
    public float maxScale;

    public ScrollZoomLayoutManager(Context context, int itemSpace, float maxScale) {
        this.context = context;
        this.itemSpacing = itemSpace;
        this.maxScale = maxScale;
        positionOffsets = new SparseArray<>();
        positionAttached = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Views are dropped and scrolling restarts at the first item. positionAttached is rebuilt by
     * the next onLayoutChildren.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        // Sizes are measured only from position 0 and only when no views are attached, so every
        // item is laid out with the first item's width and height.
        if (getChildCount() == 0) {
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            // The step leaves room for half of the extra width at full zoom. For example, width
            // 200, maxScale 1.5 and spacing 20 give 200 * 1.25 + 20 = 270.
            itemStep = (int) (itemWidth * (1 + (maxScale - 1) / 2) + itemSpacing);
            startOffset = (getContentWidth() - itemWidth) / 2;
            topOffset = configuredTop == -1 ? (getContentHeight() - itemHeight) / 2 : configuredTop;
            // The measuring view goes back to scrap so it can be reused for position 0 in
            // layoutVisibleItems.
            detachAndScrapView(scrap, recycler);
        }

        // Every attached flag is reset here because the detach call below removes all views, so
        // layoutVisibleItems must re-add each visible position.
        int offset = 0;
        for (int i = 0; i < getItemCount(); i++) {
            positionOffsets.put(i, offset);
            positionAttached.put(i, false);
            offset += itemStep;
        }
        detachAndScrapAttachedViews(recycler);

        // Clamping here keeps a stale scrollOffset valid after the item count shrinks.
        clampScrollOffset();
        layoutVisibleItems(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The shift is limited so scrollOffset stays within [0, max]. For example, with
        // scrollOffset 100 and dx -150 the method scrolls -100. Returning less than dx tells
        // RecyclerView that the edge was reached.
        int willScroll = dx;
        int expectX = scrollOffset + dx;

        if (expectX < 0) {
            willScroll = -scrollOffset;
        } else if (expectX > getMaxScrollOffset()) {
            willScroll = getMaxScrollOffset() - scrollOffset;
        }
        scrollOffset += willScroll;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The scale is computed from the child's new left edge, compared with the centered
            // left edge inside scaleForPosition.
            float scale = scaleForPosition(child.getLeft() - willScroll);
            layoutDecorated(child, child.getLeft() - willScroll, child.getTop(), child.getRight() - willScroll, child.getBottom());
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        // Existing children are shifted first; this pass then recycles the ones that left the
        // window and adds the ones that entered it.
        layoutVisibleItems(recycler, state);
        return willScroll;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller asks for a direction only, which computeScrollVectorForPosition derives
        // from the attached children.
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(context) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return scrollVectorFor(ScrollZoomLayoutManager.this, targetPosition);
                    }
                };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored, and so is an empty adapter, where getItemCount() - 1
        // is -1.
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        // A scroll offset of position * itemStep puts that item at startOffset, the centered slot.
        // requestLayout then rebuilds the row through onLayoutChildren.
        int target = position * itemStep;
        if (target == scrollOffset) {
            return;
        }
        scrollOffset = target;
        clampScrollOffset();
        requestLayout();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is attached during pre-layout; only the real layout pass places views.
        if (state.isPreLayout()) {
            return;
        }
        // Iterating from the last child backwards keeps the remaining indices valid while views
        // are removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int pos = getPosition(child);
            // A child stays attached while its left edge is within [-itemWidth - paddingLeft,
            // contentWidth], the same window used for adding below.
            if ((positionOffsets.get(pos) - scrollOffset + startOffset > getContentWidth()) ||
                    (positionOffsets.get(pos) - scrollOffset + startOffset < -itemWidth - getPaddingLeft())) {
                positionAttached.put(pos, false);
                removeAndRecycleView(child, recycler);
            }
        }
        // Each position in the window is checked against positionAttached, so positions that
        // already have a view are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            if (positionOffsets.get(i) - scrollOffset + startOffset <= getContentWidth()) {
                if (positionOffsets.get(i) - scrollOffset + startOffset >= -itemWidth - getPaddingLeft()) {
                    if (!positionAttached.get(i)) {
                        View scrap = recycler.getViewForPosition(i);
                        measureChildWithMargins(scrap, 0, 0);
                        addView(scrap);
                        int x = positionOffsets.get(i) - scrollOffset;
                        float scale = scaleForPosition(x + startOffset);
                        // Rotation is reset because recycled views may carry a rotation from
                        // earlier use.
                        scrap.setRotation(0);
                        layoutDecorated(
                                scrap,
                                startOffset + x,
                                topOffset,
                                startOffset + x + itemWidth,
                                topOffset + itemHeight);
                        positionAttached.put(i, true);
                        scrap.setScaleX(scale);
                        scrap.setScaleY(scale);
                    }
                }
            }
        }
    }

    private int getContentWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    public final int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    public final int getMaxScrollOffset() {
        // For example, 5 items with a step of 270 give a maximum of 1080, which places the last
        // item in the centered slot.
        return (getItemCount() - 1) * itemStep;
    }

    public final void clampScrollOffset() {
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > getMaxScrollOffset()) {
            scrollOffset = getMaxScrollOffset();
        }
    }

    /**
     * This static bridge lets the anonymous smooth scroller reach the private
     * computeScrollVectorForPosition.
     */
    public static PointF scrollVectorFor(ScrollZoomLayoutManager layoutManager, int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    private PointF computeScrollVectorForPosition(int targetPosition) {
        // Returning null when nothing is attached gives LinearSmoothScroller no direction to
        // scroll in.
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        // The direction comes from the position of the view at child index 0: targets before it
        // scroll left (-1), and all others scroll right (+1).
        final int direction = targetPosition < firstChildPos ? -1 : 1;
        return new PointF(direction, 0);
    }

    public final float scaleForPosition(int childCenterX) {
        // The scale falls linearly from maxScale at the centered left edge to 1 at one itemWidth
        // away. For example, with content 1000, item 200 and maxScale 1.5, the centered left is
        // 400; a child at 450 gets 1 + (0.5 / 200) * 150 = 1.375, and a child at 600 or beyond
        // gets 1.
        int itemCenterX = (getContentWidth() - itemWidth) / 2;
        int distance = Math.abs(childCenterX - itemCenterX);
        float x = itemWidth - distance > 0 ? itemWidth - distance : 0;
        return 1 + ((maxScale - 1) / (float) itemWidth) * x;
    }
}
