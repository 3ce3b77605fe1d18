/*
 * Binds the dialog_input layout's title, two text inputs, hint and confirm views to typed fields.
 * inflate builds the layout and hands its root to bind. bind looks each child up by id and creates
 * the binding only if all five are found. A missing child raises NullPointerException naming that
 * view's resource.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;

/**
 * Holds the root LinearLayout and five child views, each set once by the constructor.
 */
public final class InputDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView titleView;

    public InputDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
                               @NonNull EditText nameInput,
                               @NonNull EditText contentInput, @NonNull TextView hintView,
                               @NonNull TextView confirmView) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.confirmView = confirmView;
        this.hintView = hintView;
        this.nameInput = nameInput;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root is returned and bound;
        // attaching is then done by hand, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {

        // id always holds the id being looked up, so when a lookup fails it still names the
        // missing view for the error message.
        int id;
        id = R.id.titleTextView;
        // Lookups run in the order title, name, content, hint, confirm, and the first null ends
        // the chain.
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.nameEditText;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput != null) {
                id = R.id.contentEditText;
                EditText contentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (contentInput != null) {
                    id = R.id.hintTextView;
                    TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (hintView != null) {
                        id = R.id.confirmTextView;
                        TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (confirmView != null) {
                            // The root is cast to LinearLayout, so binding a view of another type
                            // throws ClassCastException.
                            return new InputDialogBinding((LinearLayout) rootView, titleView,
                                nameInput, contentInput, hintView, confirmView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
