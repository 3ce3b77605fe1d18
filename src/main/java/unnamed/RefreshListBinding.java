/*
 * Connects a ConstraintLayout-rooted screen holding a list, a swipe-refresh layout and an
 * empty-state text to typed fields. inflate produces the view tree and delegates to bind. bind
 * finds the three children in order and returns the binding, or throws an exception naming the
 * first one it could not find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final ColorSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    public RefreshListBinding(@NonNull ConstraintLayout root, @NonNull CustomRecyclerView recyclerView,
                       @NonNull ColorSwipeRefreshLayout refreshLayout, @NonNull TextView emptyText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent, so the root is left detached and gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false here. A true attachToParent then calls addView by hand,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // For example, if recyclerView is found but refreshLayout is not, the block is left at the
        // second check with id equal to R.id.refreshLayout, and emptyText is never looked up.
        missingId: {
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            ColorSwipeRefreshLayout refreshLayout = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException even
            // though all children exist.
            return new RefreshListBinding((ConstraintLayout) rootView, recyclerView, refreshLayout,
                    emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
