/*
 * Holds typed references to the views of the chat_input layout: a title, a back image, a list, a
 * send image, a text input, a bottom bar and a hint text, with the RelativeLayout root. The
 * inflate methods create the layout and then hand its root to bind, which looks up every required
 * child by id in a fixed order. The first lookup that finds nothing stops the search, and bind
 * throws a NullPointerException naming that view's resource. A binding is therefore returned only
 * when all seven children exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixriza.xgq.R;

public final class ChatInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView backView;

    /**
     * Looked up under R.id.recyclerView, not under an id matching this field's name.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView sendView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final TextView hintView;

    public ChatInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
            @NonNull ImageView backView, @NonNull RecyclerView listView,
            @NonNull ImageView sendView, @NonNull EditText inputView,
            @NonNull RelativeLayout bottomBar, @NonNull TextView hintView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.backView = backView;
        this.listView = listView;
        this.sendView = sendView;
        this.inputView = inputView;
        this.bottomBar = bottomBar;
        this.hintView = hintView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout attributes are not turned into LayoutParams
        // from a parent, and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's LayoutParams can be built from it; attaching is
        // done separately below, so the returned view is always the inflated root and never the
        // parent.
        View root = inflater.inflate(R.layout.chat_input, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id it was
        // searching for, so the code after the block knows which view is missing.
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.sendView;
            ImageView sendView = ViewBindings.findChildViewById(rootView, id);
            if (sendView == null) {
                break missingId;
            }

            id = R.id.inputView;
            EditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; any other root type
            // throws ClassCastException here.
            return new ChatInputBinding((RelativeLayout) rootView, titleView, backView, listView,
                    sendView, inputView, bottomBar, hintView);
        }
        // The numeric id is turned into its full resource name so the exception message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
