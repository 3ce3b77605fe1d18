/*
 * Inflates the room_chat layout and wraps its root LinearLayout and five required child views in
 * one object, so callers reach them through fields instead of repeated lookups. Each field is
 * filled from a child looked up by a fixed id, for example titleText from btn_cancel and
 * sendButton from user_no_found. The two inflate overloads both end in bind, which either returns
 * a complete binding or throws for the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public final class RoomChatBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView sendButton;

    public RoomChatBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeIcon, @NonNull CustomRecyclerView recyclerView, @NonNull EditText inputEdit, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
    }

    @NonNull
    public static RoomChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so that the parent only
        // supplies layout params. It is added by hand below, which means a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.room_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomChatBinding bind(@NonNull View rootView) {
        // Tracks the id of the first missing child view for the error message
        int id;
        // The lookups are nested in a fixed order, and the first null stops the chain. Because of
        // that, id holds exactly one missing id, and later views are never searched once an
        // earlier one is absent.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (titleText != null) {
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clear_search_text_icon);
            if (closeIcon != null) {
                CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                if (recyclerView != null) {
                    EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_text);
                    if (inputEdit != null) {
                        TextView sendButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_no_found);
                        if (sendButton != null) {
                            // The root is cast to LinearLayout here, so a layout whose root is
                            // some other view type fails with a ClassCastException rather than the
                            // NullPointerException below.
                            return new RoomChatBinding((LinearLayout) rootView, titleText, closeIcon, recyclerView, inputEdit, sendButton);
                        }
                        id = R.id.user_no_found;
                    } else {
                        id = R.id.search_text;
                    }
                } else {
                    id = R.id.recycler_view;
                }
            } else {
                id = R.id.clear_search_text_icon;
            }
        } else {
            id = R.id.btn_cancel;
        }
        // The message carries the full resource name from getResourceName, in package:id/entry
        // form. For example, if only search_text is absent, id is R.id.search_text and the name
        // ends in id/search_text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
