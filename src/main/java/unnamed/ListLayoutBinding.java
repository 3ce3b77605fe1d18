/*
 * View binding for common_list_layout: inflate creates the layout and hands it to bind, which
 * requires a RecyclerView and a ColorSwipeRefreshLayout child under a RelativeLayout root and
 * exposes all three as final fields.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public final class ListLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ColorSwipeRefreshLayout swipeRefresh;

    public ListLayoutBinding(@NonNull RelativeLayout root,
                             @NonNull RecyclerView recyclerView,
                             @NonNull ColorSwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToParent false lets parent shape the layout params without
        // attaching; the addView below attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.common_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing view:
        // recycler_view if that is absent, otherwise swipe_refresh.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.swipe_refresh;
            ColorSwipeRefreshLayout swipeRefresh = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
            if (swipeRefresh != null) {
                // Reached only when both children exist; a root that is not a RelativeLayout
                // throws ClassCastException.
                return new ListLayoutBinding((RelativeLayout) rootView, recyclerView, swipeRefresh);
            }
        }

        // getResourceName turns the failing id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
