/*
 * Binds a layout whose root is a ColorSwipeRefreshLayout containing a CustomRecyclerView. inflate
 * builds the tree from R.layout.refresh_recycler, and bind checks for the list, failing with a
 * NullPointerException that names it if it is absent.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public final class RefreshRecyclerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ColorSwipeRefreshLayout rootRefreshLayout;

    @NonNull
    public final CustomRecyclerView recyclerView;

    /**
     * Refers to the same object as rootRefreshLayout, because bind passes the cast root view for
     * both fields.
     */
    @NonNull
    public final ColorSwipeRefreshLayout refreshLayout;

    public RefreshRecyclerBinding(@NonNull ColorSwipeRefreshLayout rootRefreshLayout,
                           @NonNull CustomRecyclerView recyclerView, @NonNull ColorSwipeRefreshLayout refreshLayout) {
        this.rootRefreshLayout = rootRefreshLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ColorSwipeRefreshLayout getRoot() {
        return rootRefreshLayout;
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // When attachToParent is true the caller must supply a non-null parent, since addView is
        // invoked on it after inflation.
        View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView) {
        // The root view itself is the refresh layout, so only the list has to be looked up.
        int id;
        missingId: {
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Casting rootView twice yields one instance, so a setting changed through
            // refreshLayout is also seen through getRoot. A root of any other type throws
            // ClassCastException here.
            return new RefreshRecyclerBinding((ColorSwipeRefreshLayout) rootView, recyclerView,
                    (ColorSwipeRefreshLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
