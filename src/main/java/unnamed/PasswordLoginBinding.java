/*
 * Typed view references for the password login layout: the FrameLayout root, three text views, an
 * image, a nested toolbar binding and a show/hide password field. bind fetches each child by id in
 * a fixed order and throws on the first one missing; both inflate methods inflate the layout and
 * pass its root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

public final class PasswordLoginBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final ShowHidePasswordEditText passwordEdit;

    public PasswordLoginBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull ImageView eyeIcon,
            @NonNull ToolbarBinding toolbarBinding,
            @NonNull ShowHidePasswordEditText passwordEdit
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.eyeIcon = eyeIcon;
        this.toolbarBinding = toolbarBinding;
        this.passwordEdit = passwordEdit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordLoginBinding bind(@NonNull final View rootView) {
        // The fields take views by id: titleText from btn_forget_password, subtitleText from
        // btn_login, hintText from btn_register, eyeIcon from clear_pwd, toolbarBinding from
        // loginMobileInputItem and passwordEdit from password. id is set before every lookup so a
        // failure reports the id being looked up.
        int id = R.id.btn_forget_password;
        @Nullable TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.btn_login;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.btn_register;
                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (hintText != null) {

                    id = R.id.clear_pwd;
                    ImageView eyeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (eyeIcon != null) {

                        id = R.id.loginMobileInputItem;
                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The loginMobileInputItem view is kept as its own ToolbarBinding
                            // rather than as a plain View.
                            ToolbarBinding toolbarBinding
                                    = ToolbarBinding.bind(toolbar);

                            id = R.id.password;
                            @Nullable ShowHidePasswordEditText
                                    pwdEdit = (ShowHidePasswordEditText) ViewBindings.findChildViewById(rootView, id);
                            if (pwdEdit != null) {
                                // The root is cast to FrameLayout, so a layout with any other root
                                // type fails here with a ClassCastException.
                                return new PasswordLoginBinding(
                                        (FrameLayout) rootView,
                                        titleText,
                                        subtitleText,
                                        hintText,
                                        eyeIcon,
                                        toolbarBinding,
                                        pwdEdit
                                );
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message ends with the resource name of
        // that id, in the form package:id/name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without parent layout params and attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, because inflating with attachment would return
        // the parent rather than the layout root that bind needs; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.password_login, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
