/*
 * Holds a load-more footer's state, a numeric mode plus a load-end flag, and maps the mode to
 * which of three child views a list item holder shows. Subclasses supply the layout and the three
 * child view IDs. updateLoadMoreView reads mode and calls the three visibility setters, and each
 * setter passes its flag straight to the holder's setGone.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class LoadMoreView {
    /**
     * Starts at 1, the mode in which updateLoadMoreView switches all three views off. Values
     * outside 1 to 4 leave visibility unchanged.
     */
    public int mode = 1;
    public boolean loadEnd = false;

    @IdRes
    public abstract int getLoadEndViewId();

    @IdRes
    public abstract int getLoadFailedViewId();

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    public int getMode() {
        return this.mode;
    }

    /**
     * A loading view ID of 0 forces true, whatever the flag says.
     */
    public final boolean isLoadEnd() {
        if (getLoadingViewId() == 0) {
            return true;
        }
        return this.loadEnd;
    }

    public final void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // Shows only the child view that belongs to the current mode (1 hides all of them).
    public void updateLoadMoreView(com.chad.library.adapter.base.BaseViewHolder helper) {
        int currentMode = this.mode;
        if (currentMode != 1) {
            if (currentMode != 2) {
                if (currentMode != 3) {
                    // Mode 4 turns on only the loading view, 3 only the failed view and 2 only the
                    // end view.
                    if (currentMode == 4) {
                        setLoadEndVisible(helper, false);
                        setLoadFailedVisible(helper, false);
                        setLoadingVisible(helper, true);
                        return;
                    }
                    return;
                }
                setLoadEndVisible(helper, false);
                setLoadFailedVisible(helper, true);
                setLoadingVisible(helper, false);
                return;
            }
            setLoadEndVisible(helper, true);
            setLoadFailedVisible(helper, false);
            setLoadingVisible(helper, false);
            return;
        }
        setLoadEndVisible(helper, false);
        setLoadFailedVisible(helper, false);
        setLoadingVisible(helper, false);
    }

    /**
     * An ID of 0 means there is no loading view, so nothing is touched. The other two setters have
     * no such guard.
     */
    public final void setLoadingVisible(com.chad.library.adapter.base.BaseViewHolder helper, boolean visible) {
        int id = getLoadingViewId();
        if (id != 0) {
            helper.setGone(id, visible);
        }
    }

    public final void setLoadFailedVisible(com.chad.library.adapter.base.BaseViewHolder helper, boolean visible) {
        helper.setGone(getLoadFailedViewId(), visible);
    }

    public final void setLoadEndVisible(com.chad.library.adapter.base.BaseViewHolder helper, boolean visible) {
        helper.setGone(getLoadEndViewId(), visible);
    }
}
