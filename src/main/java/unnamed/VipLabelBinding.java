/*
 * Binds the vip_label layout: inflate creates it, and bind finds the cover image and two text
 * views by id and wraps them with the root, which must be a ConstraintLayout. A missing child
 * makes bind throw with the first missing resource name, so layout edits must keep these ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramelix.yingsi.common.widget.CustomImageView;

public final class VipLabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Bound from id ivCover.
     */
    @NonNull
    public final CustomImageView iconImage;
    /**
     * Bound from id tvAgeLocation.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Bound from id tvUserNickname.
     */
    @NonNull
    public final TextView descText;

    public VipLabelBinding(@NonNull ConstraintLayout root, @NonNull CustomImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView descText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descText = descText;
    }

    @NonNull
    public static VipLabelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below; id still holds the id that was not found.
        missingId: {
            id = R.id.ivCover;
            CustomImageView iconImage = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvAgeLocation;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvUserNickname;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            return new VipLabelBinding((ConstraintLayout) rootView, iconImage, titleText, descText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VipLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root is returned, then attaches it by hand; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
