/*
 * Binds an already inflated message-item view, whose root is a LinearLayout, to typed fields for
 * ten of its children: avatar image and avatar layout, gender image, comment text, nickname,
 * achievement view, user label, medal container and medal view, and title bar. bind() looks the
 * children up one at a time in a fixed order. It builds the binding only when every child is
 * found; otherwise it throws and names the first ID it could not find. No inflating is done here,
 * so callers pass in a view they have already inflated.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageCommentTextView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageUserMedalView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserAchievementView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserTitleBar;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.GenderImageView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public final class RoomMessageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AvatarLayout avatarLayout;

    @NonNull
    public final GenderImageView genderImage;

    @NonNull
    public final RoomMessageCommentTextView commentText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final RoomUserAchievementView achievementView;

    @NonNull
    public final UserLabelTextView userLabel;

    /**
     * A plain LinearLayout found by ID, separate from medalView.
     */
    @NonNull
    public final LinearLayout medalContainer;

    @NonNull
    public final RoomMessageUserMedalView medalView;

    @NonNull
    public final RoomUserTitleBar titleBar;

    /**
     * Stores each view as given without any checks, so bind() is the path that guarantees none of
     * them is null.
     */
    public RoomMessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull AvatarLayout avatarLayout, @NonNull GenderImageView genderImage, @NonNull RoomMessageCommentTextView commentText, @NonNull TextView nicknameText, @NonNull RoomUserAchievementView achievementView, @NonNull UserLabelTextView userLabel, @NonNull LinearLayout medalContainer, @NonNull RoomMessageUserMedalView medalView, @NonNull RoomUserTitleBar titleBar) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarLayout = avatarLayout;
        this.genderImage = genderImage;
        this.commentText = commentText;
        this.nicknameText = nicknameText;
        this.achievementView = achievementView;
        this.userLabel = userLabel;
        this.medalContainer = medalContainer;
        this.medalView = medalView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomMessageItemBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a failure it still holds the ID that returned
        // null, which the error message uses.
        int id;
        missingId: {
            id = R.id.bt6;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.brx;
                AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
                if (avatarLayout != null) {
                    id = R.id.clm;
                    GenderImageView genderImage = ViewBindings.findChildViewById(rootView, id);
                    if (genderImage != null) {
                        id = R.id.cw0;
                        RoomMessageCommentTextView commentText = ViewBindings.findChildViewById(rootView, id);
                        if (commentText != null) {
                            id = R.id.cyp;
                            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
                            if (nicknameText != null) {
                                id = R.id.d0d;
                                RoomUserAchievementView achievementView = ViewBindings.findChildViewById(rootView, id);
                                if (achievementView != null) {
                                    id = R.id.dag;
                                    UserLabelTextView userLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (userLabel != null) {
                                        id = R.id.dii;
                                        LinearLayout medalContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (medalContainer != null) {
                                            id = R.id.din;
                                            RoomMessageUserMedalView medalView = ViewBindings.findChildViewById(rootView, id);
                                            if (medalView != null) {
                                                id = R.id.dkh;
                                                RoomUserTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                                if (titleBar != null) {
                                                    // The cast needs the root itself to be a
                                                    // LinearLayout; any other root type fails here with
                                                    // ClassCastException even when every child was
                                                    // found.
                                                    return new RoomMessageItemBinding((LinearLayout) rootView, avatarImage, avatarLayout, genderImage, commentText, nicknameText, achievementView, userLabel, medalContainer, medalView, titleBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the labeled block whenever any lookup returns null, skipping the return.
            break missingId;
        }
        // getResourceName converts the failed ID into its resource name for the exception text, so
        // the message names the exact view the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
