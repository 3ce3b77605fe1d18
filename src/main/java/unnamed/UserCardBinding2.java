/*
 * Binds the user_card2 layout to typed fields for a user card. inflate builds the layout detached,
 * then bind looks up each required child by id, casts it to its widget type and passes them all to
 * the constructor. The root itself must be a FrameLayout. Several field names differ from the ids
 * they come from, so the id noted on each field is what a layout change must keep. A missing child
 * makes bind throw with the first missing resource name.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.bramelix.yingsi.ui.widget.UserNicknameTextView;
import com.nex3z.flowlayout.FlowLayout;

public final class UserCardBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * The layout root itself, not found by id; getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AvatarLayout avatarLayout;
    /**
     * Bound from id blind_date_empty_text.
     */
    @NonNull
    public final TextView nameText;
    /**
     * Bound from id btn_close.
     */
    @NonNull
    public final ImageView genderIcon;
    /**
     * Bound from id btn_invite_up.
     */
    @NonNull
    public final TextView ageText;
    /**
     * Bound from id gift_empty_text.
     */
    @NonNull
    public final TextView cityText;
    @NonNull
    public final UserNicknameTextView nicknameText;
    /**
     * Bound from id recycler_view_blind_date.
     */
    @NonNull
    public final CustomRecyclerView photoList;
    /**
     * Bound from id recycler_view_gift.
     */
    @NonNull
    public final CustomRecyclerView tagList;
    /**
     * Bound from id user_detail_empty_text.
     */
    @NonNull
    public final TextView introText;
    /**
     * Bound from id user_detail_tags.
     */
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final UserLabelTextView labelText;
    /**
     * Bound from id user_request_condition.
     */
    @NonNull
    public final TextView followText;
    /**
     * Bound from id user_signature.
     */
    @NonNull
    public final TextView actionText;

    /**
     * Stores the views as given and validates nothing; bind performs the null checks.
     */
    public UserCardBinding2(@NonNull FrameLayout root, @NonNull AvatarLayout avatarLayout,
            @NonNull TextView nameText, @NonNull ImageView genderIcon, @NonNull TextView ageText,
            @NonNull TextView cityText, @NonNull UserNicknameTextView nicknameText,
            @NonNull CustomRecyclerView photoList, @NonNull CustomRecyclerView tagList,
            @NonNull TextView introText, @NonNull FlowLayout flowLayout, @NonNull LinearLayout infoLayout,
            @NonNull UserLabelTextView labelText, @NonNull TextView followText, @NonNull TextView actionText) {
        this.root = root;
        this.avatarLayout = avatarLayout;
        this.nameText = nameText;
        this.genderIcon = genderIcon;
        this.ageText = ageText;
        this.cityText = cityText;
        this.nicknameText = nicknameText;
        this.photoList = photoList;
        this.tagList = tagList;
        this.introText = introText;
        this.flowLayout = flowLayout;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
        this.followText = followText;
        this.actionText = actionText;
    }

    @NonNull
    public static UserCardBinding2 bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that was not found.
        int id;
        // Each failed lookup jumps past the return to the throw below; the fixed order means only
        // the first missing view is named.
        missingId: {
            id = R.id.avatar_layout;
            AvatarLayout avatarLayout = (AvatarLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.blind_date_empty_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (genderIcon == null) {
                break missingId;
            }

            id = R.id.btn_invite_up;
            TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.gift_empty_text;
            TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.nickname_view;
            UserNicknameTextView nicknameText = (UserNicknameTextView) ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.recycler_view_blind_date;
            CustomRecyclerView photoList = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.recycler_view_gift;
            CustomRecyclerView tagList = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.user_detail_empty_text;
            TextView introText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            id = R.id.user_detail_tags;
            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.user_info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.user_label;
            UserLabelTextView labelText = (UserLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.user_request_condition;
            TextView followText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.user_signature;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Casting rootView assumes a FrameLayout root; any other root type throws
            // ClassCastException.
            return new UserCardBinding2((FrameLayout) rootView, avatarLayout, nameText, genderIcon,
                    ageText, cityText, nicknameText, photoList, tagList, introText, flowLayout,
                    infoLayout, labelText, followText, actionText);
        }
        // Converts the numeric id to its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off during inflation so the layout root, not the parent, is returned;
        // it is then added by hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.user_card2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
