/*
 * View binding for the recycler_swipe_refresh layout. inflate creates the view tree without
 * attaching it, adds it to the parent only if asked, and then hands it to bind. bind looks up the
 * RecyclerView and the ColorSwipeRefreshLayout by id and wraps them, with the root cast to
 * RelativeLayout. If a lookup fails, bind throws a NullPointerException that names the missing
 * resource.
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

public final class RecyclerSwipeRefreshBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ColorSwipeRefreshLayout swipeRefreshLayout;

    public RecyclerSwipeRefreshBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RecyclerView recyclerView, @NonNull ColorSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is never attached by the inflater. It is added here by addView, so a true
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_swipe_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSwipeRefreshBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found
        int id;
        // id always holds the id being searched. A break jumps straight to the throw, and only
        // full success returns from inside the block. For example, if the recycler is found but
        // the refresh layout is not, the message names swipeRefreshLayout.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            ColorSwipeRefreshLayout swipeRefreshLayout = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout, this throws ClassCastException instead of the
            // missing-view exception.
            return new RecyclerSwipeRefreshBinding((RelativeLayout) rootView, recyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
