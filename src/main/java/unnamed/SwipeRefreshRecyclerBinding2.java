/*
 * View binding for the swipe_refresh_recycler layout, whose root is itself the
 * ColorSwipeRefreshLayout. inflate creates the tree without attaching it, adds it to the parent
 * only if asked, and calls bind. bind looks up only the CustomRecyclerView by id and reuses the
 * root as the refresh layout. A missing recycler makes bind throw a NullPointerException that
 * names its resource.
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

public final class SwipeRefreshRecyclerBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ColorSwipeRefreshLayout rootView;

    @NonNull
    public final CustomRecyclerView recyclerView;

    /**
     * This is the same object as rootView, because bind passes the root for both fields.
     */
    @NonNull
    public final ColorSwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshRecyclerBinding2(@NonNull ColorSwipeRefreshLayout rootView,
                                        @NonNull CustomRecyclerView recyclerView, @NonNull ColorSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ColorSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeRefreshRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipe_refresh_recycler, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRefreshRecyclerBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that could not be found
        int id;
        // There is only one lookup, so when the throw is reached id is always R.id.recyclerView.
        missingId: {
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout is the root itself, not a child. If the root has another type,
            // the cast throws ClassCastException instead of the missing-view exception.
            ColorSwipeRefreshLayout swipeRefreshLayout = (ColorSwipeRefreshLayout) rootView;

            return new SwipeRefreshRecyclerBinding2((ColorSwipeRefreshLayout) rootView, recyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
