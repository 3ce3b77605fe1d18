/*
 * Tracks an expanded flag and a component id hint for a view, and notifies a CoordinatorLayout
 * parent when the flag changes. Both setExpanded and restoreState change the flag and send the
 * notification. The saveState and restoreState methods use the same two Bundle keys, so a saved
 * Bundle restores both values.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 通用的展开/折叠辅助类，负责状态保存与依赖通知。
 */
public final class ExpandableHelper {

    @NonNull
    public final View anchorView;
    public boolean expanded = false;

    @IdRes
    public int expandedComponentIdHint = 0;

    public ExpandableHelper(Expandable expandable) {
        // The Expandable must also be a View, otherwise this cast throws ClassCastException.
        this.anchorView = (View) expandable;
    }

    public final void notifyDependentViews() {
        ViewParent parent = anchorView.getParent();
        // If the parent is not a CoordinatorLayout, no notification is sent.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(anchorView);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void restoreState(@NonNull Bundle expandableState) {
        // Missing keys fall back to collapsed and 0. Only a restored expanded state triggers a
        // notification.
        expanded = expandableState.getBoolean("expanded", false);
        expandedComponentIdHint = expandableState.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            notifyDependentViews();
        }
    }

    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true and notifies only when the value actually changes. Passing the current
        // value does nothing and returns false.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyDependentViews();
            return true;
        } else {
            return false;
        }
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
