/*
 * Holds typed references to a layout whose root is a LinearLayout containing a header view, a
 * FlowLayout and a TextView. inflate() builds that layout from R.layout.om and passes it to
 * bind(). bind() finds each child by ID, in a fixed order, and throws with the resource name of
 * the first one it can't find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nex3z.flowlayout.FlowLayout;

public final class FlowTagBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View headerView;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the views as given and does no null check of its own, so callers normally go through
     * bind().
     */
    public FlowTagBinding(@NonNull LinearLayout rootView, @NonNull View headerView, @NonNull FlowLayout flowLayout, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.flowLayout = flowLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the only attach is the addView below. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.om, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowTagBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched for, so that on failure the message names exactly
        // the first missing view.
        int id;
        missingId: {
            id = R.id.eqp;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                id = R.id.er4;
                FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
                if (flowLayout != null) {
                    id = R.id.ibz;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        // The root is cast to LinearLayout; a root of any other type throws
                        // ClassCastException here.
                        return new FlowTagBinding((LinearLayout) rootView, headerView, flowLayout, titleView);
                    }
                }
            }
            // Reached as soon as any lookup returns null.
            break missingId;
        }
        // getResourceName turns the int ID into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
