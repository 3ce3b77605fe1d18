/*
 * Binds the extended password-field layout to typed view references. inflate creates
 * view_password_field_extended and passes its root to bind. bind finds each required child by ID,
 * wraps the indicator and secondary views in their own bindings, and builds an instance from them.
 * Unlike PasswordFieldBinding, it has no error view and adds a toolbar binding; the title field is
 * filled from the label_view ID.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

public final class PasswordFieldExtendedBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final IndicatorBinding indicatorBinding;

    /**
     * Typed binding for the child with ID secondary_view, built by ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding secondaryBinding;

    @NonNull
    public final ShowHidePasswordEditText passwordInput;

    public PasswordFieldExtendedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleView, @NonNull ImageView iconView,
            @NonNull IndicatorBinding indicatorBinding, @NonNull ToolbarBinding secondaryBinding,
            @NonNull ShowHidePasswordEditText passwordInput) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.indicatorBinding = indicatorBinding;
        this.secondaryBinding = secondaryBinding;
        this.passwordInput = passwordInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordFieldExtendedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so no parent's layout params apply to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFieldExtendedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout params, then adds the
        // root explicitly; a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.view_password_field_extended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordFieldExtendedBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out at the first missing view leaves its ID
        // for the error below.
        missingId: {
            // The label_view child is stored in the titleView field.
            id = R.id.label_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }
            IndicatorBinding indicatorBinding = IndicatorBinding.bind(indicatorView);

            id = R.id.secondary_view;
            View secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            // Reached only when secondary_view exists, so a missing one is reported by ID.
            ToolbarBinding secondaryBinding = ToolbarBinding.bind(secondaryView);

            id = R.id.password_input;
            ShowHidePasswordEditText passwordInput = (ShowHidePasswordEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PasswordFieldExtendedBinding((LinearLayout) rootView, titleView, iconView,
                    indicatorBinding, secondaryBinding, passwordInput);
        }
        // Names the first missing ID in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
