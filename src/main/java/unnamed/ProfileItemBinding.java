/*
 * Binds a profile row with a LinearLayout root to its five child views, found by ID, and keeps
 * them in final fields. bind looks each child up in a fixed order. On the first child it can't
 * find, it throws a NullPointerException naming that view's resource; otherwise it builds the
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixriza.xgq.R;

import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public final class ProfileItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AvatarLayout avatarLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final NicknameSexView nicknameView;

    @NonNull
    public final UserLabelTextView labelView;

    /**
     * Stores the views as given; only bind checks that they exist.
     */
    public ProfileItemBinding(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull AvatarLayout avatarLayout, @NonNull TextView titleText, @NonNull NicknameSexView nicknameView, @NonNull UserLabelTextView labelView) {
        this.rootView = root;
        this.image = image;
        this.avatarLayout = avatarLayout;
        this.titleText = titleText;
        this.nicknameView = nicknameView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error names the first missing one. For
        // example, if image and avatarLayout are found but titleText isn't, id is R.id.titleText
        // when the exception is built.
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.avatarLayout;
            AvatarLayout avatarLayout = (AvatarLayout) ViewBindings.findChildViewById(rootView, R.id.avatarLayout);
            if (avatarLayout != null) {
                id = R.id.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                if (titleText != null) {
                    id = R.id.nicknameView;
                    NicknameSexView nicknameView = (NicknameSexView) ViewBindings.findChildViewById(rootView, R.id.nicknameView);
                    if (nicknameView != null) {
                        id = R.id.labelView;
                        UserLabelTextView labelView = (UserLabelTextView) ViewBindings.findChildViewById(rootView, R.id.labelView);
                        if (labelView != null) {
                            // The cast throws ClassCastException if the given root is not a
                            // LinearLayout.
                            return new ProfileItemBinding((LinearLayout) rootView, image, avatarLayout, titleText, nicknameView, labelView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
