/*
 * Binds the password-field layout to typed view references. inflate creates the
 * view_password_field layout and passes its root to bind. bind looks up each required child by ID
 * and binds the nested indicator view through IndicatorBinding. It then builds an instance whose
 * fields stay fixed afterwards. bind needs a root that is a LinearLayout containing every listed
 * ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

public final class PasswordFieldBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed binding for the child with ID indicator_view, rather than the plain view.
     */
    @NonNull
    public final IndicatorBinding indicatorBinding;

    @NonNull
    public final ShowHidePasswordEditText passwordInput;

    @NonNull
    public final TextView errorView;

    public PasswordFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
            @NonNull ImageView iconView, @NonNull IndicatorBinding indicatorBinding,
            @NonNull ShowHidePasswordEditText passwordInput, @NonNull TextView errorView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.indicatorBinding = indicatorBinding;
        this.passwordInput = passwordInput;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so no parent's layout params apply to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout params, then adds the
        // root explicitly; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.view_password_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordFieldBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so leaving this block at the first
        // missing view keeps that view's ID for the error message.
        missingId: {
            id = R.id.title_view;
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
            // Reached only once the indicator view is found, so a missing indicator is reported by
            // its ID.
            IndicatorBinding indicatorBinding = IndicatorBinding.bind(indicatorView);

            id = R.id.password_input;
            ShowHidePasswordEditText passwordInput = (ShowHidePasswordEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.error_view;
            TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PasswordFieldBinding((LinearLayout) rootView, titleView, iconView,
                    indicatorBinding, passwordInput, errorView);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
