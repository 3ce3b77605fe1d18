/*
 * Binds an inflated input-bar layout to typed fields. inflate builds the view tree, and bind finds
 * each required child by id, then either returns a binding holding all of them or throws an
 * exception naming the first one it could not find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixriza.xgq.widget.CustomTextView;

/**
 * Instances only hold references, and getRoot returns the same LinearLayoutCompat that was passed
 * to the constructor.
 */
public final class InputBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CustomTextView customText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public InputBarBinding(@NonNull LinearLayoutCompat root, @NonNull EditText inputText,
                    @NonNull TextView titleText, @NonNull CustomTextView customText,
                    @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.root = root;
        this.inputText = inputText;
        this.titleText = titleText;
        this.customText = customText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params generated from a parent and is
        // never attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Lookups run in field order and the first null breaks out. For example, if titleText is
        // absent, id still holds R.id.titleText and the inputText already found is discarded.
        missingId: {
            id = R.id.inputText;
            EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.customText;
            CustomTextView customText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (customText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayoutCompat, otherwise this cast throws
            // ClassCastException after all five children were found.
            return new InputBarBinding((LinearLayoutCompat) rootView, inputText, titleText, customText,
                    subtitleText, footerText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
