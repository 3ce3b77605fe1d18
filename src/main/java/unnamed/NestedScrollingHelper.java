/*
 * Lets a scrolling view share its scroll and fling deltas with an ancestor.
 * startNestedScrollWithType walks up the view's parents until one accepts, then records it per
 * type, 0 for touch and 1 for non-touch. The dispatch methods forward deltas only to that recorded
 * parent through NestedScrollingUtils, and stopNestedScrollWithType notifies and clears it. Start
 * must come before dispatch, and nothing is sent while nested scrolling is disabled.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class NestedScrollingHelper {

    public final View view;

    /**
     * Lazily created two-slot scratch array used when a caller passes no consumed or offsets
     * array; each dispatch overwrites it.
     */
    public int[] tempNestedScrollConsumed;

    /**
     * While false, start and every dispatch return false at once, though stop still reaches a
     * recorded parent.
     */
    public boolean nestedScrollingEnabled;

    /**
     * Parent that accepted the type 0 scroll, or null when none is active; nonTouchParent plays
     * the same role for type 1.
     */
    public ViewParent touchParent;
    public ViewParent nonTouchParent;

    public NestedScrollingHelper(@NonNull View view) {
        this.view = view;
    }

    /**
     * Flings go only to the type 0 parent, and the result is that parent's answer.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(0);
            if (parent != null) {
                return NestedScrollingUtils.onNestedFling(parent, this.view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(0);
            if (parent != null) {
                return NestedScrollingUtils.onNestedPreFling(parent, this.view, velocityX, velocityY);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScrollWithType(dx, dy, consumed, offsetInWindow, 0);
    }

    /**
     * consumed is zeroed before the parent sees it, so true means the parent took part of this
     * step. offsetInWindow receives how far the view moved in its window meanwhile: at y 100
     * before and 80 after, offsetInWindow[1] becomes -20. When dx and dy are both zero, the parent
     * is skipped and the offsets reset.
     */
    public boolean dispatchNestedPreScrollWithType(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }
            if ((dx != 0) || (dy != 0)) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                if (consumed == null) {
                    consumed = getTempNestedScrollConsumed();
                }
                consumed[0] = 0;
                consumed[1] = 0;
                NestedScrollingUtils.onNestedPreScroll(parent, this.view, dx, dy, consumed, type);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return (consumed[0] != 0) || (consumed[1] != 0);
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Passes the caller's offsets array through to the parent and drops the boolean result.
     */
    public void dispatchNestedScrollWithOffsets(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @Nullable int[] offsets) {
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, offsets);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    public boolean dispatchNestedScrollWithType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, null);
    }

    /**
     * Returns true whenever a parent exists and any delta is nonzero, whether or not the parent
     * used it. A caller's offsets array is passed on without zeroing, while the scratch array is
     * cleared first. offsetInWindow is measured as in the pre-scroll dispatch.
     */
    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @Nullable int[] offsets) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }
            if ((dxConsumed != 0) || (dyConsumed != 0) || (dxUnconsumed != 0) || (dyUnconsumed != 0)) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                if (offsets == null) {
                    offsets = getTempNestedScrollConsumed();
                    offsets[0] = 0;
                    offsets[1] = 0;
                }
                NestedScrollingUtils.onNestedScroll(parent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, offsets);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Any type other than 0 or 1 maps to no parent, so its dispatches return false and its parent
     * is never recorded.
     */
    public final ViewParent getNestedScrollParent(int type) {
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
        }
        return null;
    }

    public final int[] getTempNestedScrollConsumed() {
        if (this.tempNestedScrollConsumed == null) {
            this.tempNestedScrollConsumed = new int[2];
        }
        return this.tempNestedScrollConsumed;
    }

    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParentWithType(0);
    }

    public boolean hasNestedScrollingParentWithType(int type) {
        return getNestedScrollParent(type) != null;
    }

    /**
     * Return whether nested scrolling is enabled for this view.
     *
     * @return true if nested scrolling is enabled
     */
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    /**
     * Enable or disable nested scrolling for this view.
     *
     * @param enabled true to enable nested scrolling, false to disable
     * @see #isNestedScrollingEnabled()
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        // ViewCompat.d1 runs on the view only when the flag is currently true, before the new
        // value is stored, including when true is set again.
        if (this.nestedScrollingEnabled) {
            ViewCompat.d1(view);
        }
        this.nestedScrollingEnabled = enabled;
    }

    public final void setNestedScrollParent(int type, ViewParent parent) {
        switch (type) {
            case 0:
                this.touchParent = parent;
                break;
            case 1:
                this.nonTouchParent = parent;
                break;
        }
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScrollWithType(axes, 0);
    }

    /**
     * An existing parent of that type short-circuits to true. Otherwise each ancestor is asked
     * with child set to the direct child on the path and target always this view: for a view
     * inside A inside B, A gets the view as child, then B gets A. The first to accept is recorded
     * and then told of the acceptance.
     */
    public boolean startNestedScrollWithType(int axes, int type) {
        if (hasNestedScrollingParentWithType(type)) {
            return true;
        }
        if (isNestedScrollingEnabled()) {
            ViewParent parent = this.view.getParent();
            View child = this.view;
            while (parent != null) {
                if (NestedScrollingUtils.onStartNestedScroll(parent, child, this.view, axes, type)) {
                    setNestedScrollParent(type, parent);
                    NestedScrollingUtils.onNestedScrollAccepted(parent, child, this.view, axes, type);
                    return true;
                }
                if ((parent instanceof View)) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        stopNestedScrollWithType(0);
    }

    /**
     * Notifies the parent before clearing it, and does nothing without a recorded parent; the
     * enabled flag is not checked.
     */
    public void stopNestedScrollWithType(int type) {
        ViewParent parent = getNestedScrollParent(type);
        if (parent != null) {
            NestedScrollingUtils.onStopNestedScroll(parent, this.view, type);
            setNestedScrollParent(type, null);
        }
    }
}
