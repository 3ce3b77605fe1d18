/*
 * Typed view references for the recent visitors layout: a LinearLayout root, an empty-state
 * binding, a RecyclerView and a SwipeRefreshLayout. bind looks up the children by id in order and
 * throws on the first missing one; inflate inflates the layout and binds its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecentVisitorsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public RecentVisitorsBinding(
            @NonNull LinearLayout rootView,
            @NonNull EmptyViewBinding emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static RecentVisitorsBinding bind(@NonNull View rootView) {
        // The empty state is the view with id headerViewSearchLayout, wrapped in EmptyViewBinding;
        // viewId holds the id being looked up so the exception can name it.
        int viewId = R.id.headerViewSearchLayout;
        View emptyView = BindingViews.findChildViewById(rootView, viewId);
        if (emptyView != null) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyView);

            viewId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) BindingViews.findChildViewById(rootView, viewId);
            if (recyclerView != null) {
                viewId = R.id.swipe_refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) BindingViews.findChildViewById(rootView, viewId);
                if (refreshLayout != null) {
                    // A root of any type other than LinearLayout fails this cast with a
                    // ClassCastException.
                    return new RecentVisitorsBinding(
                            (LinearLayout) rootView,
                            emptyViewBinding,
                            recyclerView,
                            refreshLayout
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static RecentVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so no parent layout params, and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentVisitorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand so bind receives the layout root rather than the
        // parent; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.recent_visitors, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
