/*
 * Lays out RecyclerView items on an arc and turns horizontal swipes into rotation along it. Each
 * item gets a fixed angle, startOffset plus its index times itemSpacing, and is drawn at that
 * angle minus scrollOffset, with each view's own rotation holding its current angle. fillLayout
 * attaches items whose angle falls between minVisibleOffset and maxVisibleOffset and recycles the
 * rest. onLayoutChildren rebuilds the angle table and refills, scrollHorizontallyBy shifts
 * attached views and refills, and scrollToPosition only sets the offset and requests a new layout.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CircleLayoutManager extends RecyclerView.LayoutManager {

    public int originY;

    public int originX;

    public int radius;

    /**
     * Measured once from position 0 and reused for every item, so all items are placed at that one
     * size.
     */
    public int childWidth;

    public int childHeight;

    /**
     * -1 means the origin is derived on first layout (x centered in the padded width, y zero); any
     * other value is used as is.
     */
    public int initialX;

    public int initialY;

    public int itemSpacing;

    /**
     * Current rotation in degrees, kept between 0 and getMaxScrollOffset; swipe pixels are divided
     * by 10 to get it.
     */
    public float scrollOffset;

    public Context context;

    /**
     * attachedFlags and itemPositions are keyed by adapter position and must be assigned before
     * the first layout, since onLayoutChildren writes into both.
     */
    public SparseBooleanArray attachedFlags;

    public SparseArray<Float> itemPositions;

    public int minVisibleOffset;

    public int maxVisibleOffset;

    public int startOffset;

    // Position of a child on the circle for the given rotation angle
    public final int computeChildX(float itemPosition) {
        // For angle a, cos(90 − a) equals sin(a), so x = radius·sin(a); e.g. radius 100 and a = 30
        // gives x 50.
        double radians = Math.toRadians((90 - itemPosition));
        return (int) (radius * Math.cos(radians));

    }

    public final int computeChildY(float itemPosition) {
        // y = radius − radius·cos(a), so angle 0 sits at the top of a circle whose center lies one
        // radius below the origin; radius 100 and a = 30 gives 100 − 86.6, truncated to 13.
        double radians = Math.toRadians((90 - itemPosition));
        return (int) (radius - radius * Math.sin(radians));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public final int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * Zero for an empty or one-item list; at this offset the last item sits at the startOffset
     * angle.
     */
    public final float getMaxScrollOffset() {
        return (getItemCount() - 1) * itemSpacing;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Views from the old adapter are dropped and rotation resets, so the new data starts at
        // its first item.
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            //Clearing all views due to data set being cleared.
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        // Measures one view to size the arc, with the radius set to the child height, then scraps
        // it so fillLayout can reuse it; e.g. width 1080 without padding and a 200 px wide child
        // gives originX 440.
        if (getChildCount() == 0) { //First or empty layout
            //Scrap measure one child
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);

            measureChildWithMargins(scrap, 0, 0);

            childWidth = getDecoratedMeasuredWidth(scrap);
            childHeight = getDecoratedMeasuredHeight(scrap);

            originX = (initialX == -1) ? (getAvailableWidth() - childWidth) / 2 : initialX;
            originY = (initialY == -1) ? 0 : initialY;
            radius = childHeight;
            detachAndScrapView(scrap, recycler);
        }

        // Angles are rebuilt and every item is marked unattached on each pass, which matches the
        // detach of all views just after, so fillLayout re-adds everything visible.
        float initialItemPositionY = startOffset;

        for (int i = 0; i < getItemCount(); i++) {
            itemPositions.put(i, initialItemPositionY);
            attachedFlags.put(i, false);
            initialItemPositionY += itemSpacing;
        }

        detachAndScrapAttachedViews(recycler);
        clampScrollOffset();
        fillLayoutAtEnd(recycler, state);
    }

    public final void clampScrollOffset() {
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        if (scrollOffset > getMaxScrollOffset()) {
            scrollOffset = getMaxScrollOffset();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int willScroll;

        // dx pixels become dx/10 degrees; past either end only the remaining distance is consumed
        // and returned. E.g. offset 5 and dx −80 ask for −3, so willScroll is −50 and the offset
        // lands on 0.
        float desiredOffset = scrollOffset + dx / 10f;
        if (desiredOffset < 0f) {
            willScroll = (int) (-scrollOffset * 10);
        } else if (desiredOffset > getMaxScrollOffset()) {
            willScroll = (int) ((getMaxScrollOffset() - scrollOffset) * 10);
        } else {
            willScroll = dx;
        }

        scrollOffset += (float) willScroll / 10;

        int childCount = getChildCount();

        //Update the position of child views on screen
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            // The view's current rotation serves as its angle, so this shift must stay in step
            // with the offset change above.
            float rotation = child.getRotation() - (float) willScroll / 10;
            int x = computeChildX(rotation);
            int y = computeChildY(rotation);
            layoutDecorated(child, x + originX, y + originY, x + originX + childWidth, y + originY + childHeight);
            child.setRotation(rotation);
        }

        //Decide whether we need to recycle any invisible items
        if (dx < 0) {
            fillLayout(recycler, state, 1);
        } else {
            fillLayout(recycler, state, 2);
        }

        return willScroll;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        // This offset puts the target item at the startOffset angle; the views move only when
        // requestLayout leads to onLayoutChildren.
        float targetScrollOffset = (float) (position * itemSpacing);

        if (targetScrollOffset == scrollOffset) {
            return;
        }
        scrollOffset = targetScrollOffset;

        clampScrollOffset();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CircleLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Gives only a direction, toward the start when the target precedes the first attached child's
     * position and toward the end otherwise; null when nothing is attached.
     */
    private PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {

            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        final int direction = targetPosition < firstChildPos ? -1 : 1;

        return new PointF(direction, 0);

    }

    public final void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int shouldFillLayout) {
        if (state.isPreLayout()) {
            return;
        }

        //Clean up invisible items
        for (int childIndex = 0; childIndex < getChildCount(); ) {
            View child = getChildAt(childIndex);
            int adapterPosition = getPosition(child);
            if (itemPositions.get(adapterPosition) - scrollOffset > maxVisibleOffset
                    || itemPositions.get(adapterPosition) - scrollOffset < minVisibleOffset) {
                attachedFlags.put(adapterPosition, false);
                removeAndRecycleView(child, recycler);
            } else {// we only count visible child.
                childIndex++;
            }
        }

        //Add in necessary views;
        for (int adapterPosition = 0; adapterPosition < getItemCount(); adapterPosition++) {
            if (itemPositions.get(adapterPosition) - scrollOffset <= maxVisibleOffset
                    && itemPositions.get(adapterPosition) - scrollOffset >= minVisibleOffset
                    && !attachedFlags.get(adapterPosition)) {
                //Find a view and position it
                View scrap = recycler.getViewForPosition(adapterPosition);
                measureChildWithMargins(scrap, 0, 0);
                if (shouldFillLayout == 1) {
                    addView(scrap, 0); //Scrolling toward the start, so add in head of queue
                } else {
                    addView(scrap);
                }
                float itemRotation = itemPositions.get(adapterPosition) - scrollOffset;
                int x = computeChildX(itemRotation);
                int y = computeChildY(itemRotation);
                scrap.setRotation(itemRotation);
                layoutDecorated(scrap, x + originX, y + originY, x + originX + childWidth, y + originY + childHeight);
                attachedFlags.put(adapterPosition, true);
            }
        }
    }

    public final void fillLayoutAtEnd(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fillLayout(recycler, state, 2); //fill layout at end
    }

}
