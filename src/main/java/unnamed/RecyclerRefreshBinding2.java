/*
 * Holds typed references to the recycler_refresh layout: a LinearLayout root containing a
 * RecyclerView and a ColorSwipeRefreshLayout. The inflate methods create the layout and then call
 * bind. bind finds the recycler view first and then the refresh layout. If either is missing, it
 * throws a NullPointerException naming that resource, so a binding exists only when both children
 * were found.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public final class RecyclerRefreshBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ColorSwipeRefreshLayout refreshLayout;

    public RecyclerRefreshBinding2(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull ColorSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams generated from a parent, and it is not
        // attached to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams; attaching happens below, so bind always
        // receives the inflated root itself.
        View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent; otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerRefreshBinding2 bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Breaking out of this block leaves id set to the lookup that failed, which the message
        // after the block reports.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            ColorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RecyclerRefreshBinding2((LinearLayout) rootView, recyclerView, refreshLayout);
        }
        // The id is converted to its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
